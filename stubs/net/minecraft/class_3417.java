// Stand-in for Minecraft 1.20.1 (host program, not served here): SoundEvents, the ids of the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_2960 field_18056 = new class_2960("minecraft", "entity.fox.ambient");
    public static final class_2960 field_14724 = new class_2960("minecraft", "entity.wolf.ambient");
}
