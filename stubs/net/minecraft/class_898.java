// Stand-in for Minecraft 1.20.1 (host program, not served here): EntityRenderDispatcher: one player renderer per arm model, each offered to the feature registration callback.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

import org.joml.Vector4f;

public class class_898 {
    private static final class_2960 SHADOW = new class_2960("minecraft", "textures/misc/shadow.png");

    private final Map<String, class_1007> playerRenderers = new LinkedHashMap<>();
    private boolean renderShadows = true;

    public class_898(class_5599 loader) {
        Context context = new Context(loader);
        for (String model : new String[]{"default", "slim"}) {
            class_1007 renderer = new class_1007(loader, model.equals("slim"));
            LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers("player", renderer, renderer::addFeature, context);
            playerRenderers.put(model, renderer);
        }
    }

    public void method_3948(boolean value) {
        renderShadows = value;
    }

    /**
     * Draws only client players and skips every other entity, which the game instead passes to the
     * renderer registered for its type.
     */
    public <E extends class_1309> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity instanceof class_742 player) {
            matrices.method_22903();
            matrices.method_22904(x, y, z);
            playerRenderers.get(player.method_3121()).render(player, tickDelta, matrices, vertexConsumers, light);
            // A fixed-size square, unlike the game's shadow, which is sized by the renderer's
            // shadow radius and fades with distance.
            if (renderShadows) {
                // a one-block square on the ground under the player
                class_4588 shadow = vertexConsumers.getBuffer(class_1921.method_23578(SHADOW));
                for (float[] corner : new float[][]{{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}}) {
                    Vector4f position = matrices.peek().transform(new Vector4f(corner[0], 0.0F, corner[1], 1.0F));
                    shadow.vertex(position.x, position.y, position.z);
                }
            }
            matrices.method_22909();
        }
    }

    /**
     * The renderer factory context (EntityRendererFactory.Context in the game).
     */
    public static class Context {
        private final class_5599 modelLoader;

        public Context(class_5599 modelLoader) {
            this.modelLoader = modelLoader;
        }

        public class_5599 method_32170() {
            return modelLoader;
        }
    }
}
