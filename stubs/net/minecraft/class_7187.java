// Stand-in for Minecraft 1.20.1 (host program, not served here): AnimationHelper's vector helper.
package net.minecraft;

import org.joml.Vector3f;

public final class class_7187 {
    public static Vector3f method_41829(float pitch, float yaw, float roll) {
        return new Vector3f(pitch * 0.017453292F, yaw * 0.017453292F, roll * 0.017453292F);
    }
}
