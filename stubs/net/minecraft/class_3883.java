// Stand-in for Minecraft 1.20.1 (host program, not served here): FeatureRendererContext, a renderer whose model its feature layers follow.
package net.minecraft;

public interface class_3883<T extends class_1309, M extends class_583<T>> {
    M getModel();
}
