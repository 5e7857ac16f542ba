// Stand-in for Minecraft 1.20.1 (host program, not served here): VertexConsumer, where a model's vertices go (positions only here).
package net.minecraft;

public interface class_4588 {
    void vertex(float x, float y, float z);
}
