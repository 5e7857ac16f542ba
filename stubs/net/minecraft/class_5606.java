// Stand-in for Minecraft 1.20.1 (host program, not served here): ModelPartBuilder, a part's cuboids (texture offsets and mirroring do not change the geometry drawn here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<float[]> cuboids = new ArrayList<>();

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int textureX, int textureY) {
        return this;
    }

    public class_5606 method_32096() {
        return this;
    }

    public class_5606 method_32106(boolean mirror) {
        return this;
    }

    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 extra) {
        float r = extra.radius();
        cuboids.add(new float[]{offsetX - r, offsetY - r, offsetZ - r, offsetX + sizeX + r, offsetY + sizeY + r, offsetZ + sizeZ + r});
        return this;
    }
}
