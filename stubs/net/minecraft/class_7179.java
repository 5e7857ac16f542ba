// Stand-in for Minecraft 1.20.1 (host program, not served here): Transformation, the keyframes of one kind of change to a bone.
package net.minecraft;

public record class_7179(class_7183 target, class_7186[] keyframes) {
    public enum class_7183 {
        field_37887
    }

    public enum class_7181 {
        field_37884
    }
}
