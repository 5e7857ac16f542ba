// Stand-in for Minecraft 1.20.1 (host program, not served here): MathHelper.
package net.minecraft;

public final class class_3532 {
    /**
     * This gives exact Math.sin, whereas Minecraft reads a 65536-entry sine table.
     */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_15379(float value) {
        return Math.abs(value);
    }
}
