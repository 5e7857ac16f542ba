// Stand-in for Minecraft 1.20.1 (host program, not served here): Dilation, how far a cuboid grows on every side.
package net.minecraft;

public record class_5605(float radius) {
}
