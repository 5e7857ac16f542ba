// Stand-in for Minecraft 1.20.1 (host program, not served here): RenderLayer, here the texture a draw uses.
package net.minecraft;

public record class_1921(class_2960 texture) {
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921(texture);
    }
}
