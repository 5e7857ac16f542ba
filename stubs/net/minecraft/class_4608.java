// Stand-in for Minecraft 1.20.1 (host program, not served here): OverlayTexture.
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = 10 << 16;
}
