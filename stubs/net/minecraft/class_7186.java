// Stand-in for Minecraft 1.20.1 (host program, not served here): Keyframe, a target at a time with the interpolation towards it.
package net.minecraft;

import org.joml.Vector3f;

public record class_7186(float timestamp, Vector3f target, class_7179.class_7181 interpolation) {
}
