// Stand-in for Minecraft 1.20.1 (host program, not served here): VertexConsumerProvider; its Immediate collects each layer's vertices and hands them to the draw target.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597 {
        private final Map<class_1921, List<Vector3f>> buffers = new LinkedHashMap<>();
        public BiConsumer<class_1921, List<Vector3f>> target = (layer, vertices) -> { };

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            List<Vector3f> vertices = buffers.computeIfAbsent(layer, key -> new ArrayList<>());
            return (x, y, z) -> vertices.add(new Vector3f(x, y, z));
        }

        public void method_22993() {
            buffers.forEach(target);
            buffers.clear();
        }
    }
}
