// Stand-in for Minecraft 1.20.1 (host program, not served here): ModelPart, a posed part whose cuboids are drawn as six quads each.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;
import org.joml.Vector4f;

public final class class_630 {
    private static final int[] QUAD_CORNERS = {0, 1, 3, 2};

    public float pivotX;
    public float pivotY;
    public float pivotZ;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<float[]> cuboids, Map<String, class_630> children, class_5603 transform) {
        this.cuboids = cuboids;
        this.children = children;
        this.pivotX = transform.pivotX();
        this.pivotY = transform.pivotY();
        this.pivotZ = transform.pivotZ();
        this.field_3654 = transform.pitch();
        this.field_3675 = transform.yaw();
        this.field_3674 = transform.roll();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_22904(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /**
     * Ignores light, overlay and colour and emits bare positions with no texture coordinates or
     * normals, and never checks visibility, unlike the game's ModelPart, which skips hidden parts
     * and writes full vertices.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        matrices.method_22903();
        method_22703(matrices);
        for (float[] cuboid : cuboids) {
            for (int axis = 0; axis < 3; axis++) {
                for (int side = 0; side < 2; side++) {
                    for (int corner : QUAD_CORNERS) {
                        float[] point = new float[3];
                        point[axis] = cuboid[axis + 3 * side];
                        point[(axis + 1) % 3] = cuboid[(axis + 1) % 3 + 3 * (corner & 1)];
                        point[(axis + 2) % 3] = cuboid[(axis + 2) % 3 + 3 * (corner >> 1)];
                        Vector4f position = matrices.peek().transform(new Vector4f(point[0] / 16.0F, point[1] / 16.0F, point[2] / 16.0F, 1.0F));
                        vertices.vertex(position.x, position.y, position.z);
                    }
                }
            }
        }
        for (class_630 child : children.values()) {
            child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        }
        matrices.method_22909();
    }
}
