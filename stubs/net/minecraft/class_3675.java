// Stand-in for Minecraft 1.20.1 (host program, not served here): InputUtil and its key types.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
