// Stand-in for Minecraft 1.20.1 (host program, not served here): EntityRenderDispatcher: one player renderer per arm model, each offered to the feature registration callback.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_898 {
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

    public boolean shouldRenderShadows() {
        return renderShadows;
    }

    public <E extends class_1309> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity instanceof class_742 player) {
            matrices.method_22903();
            matrices.method_22904(x, y, z);
            playerRenderers.get(player.method_3121()).render(player, tickDelta, matrices, vertexConsumers, light);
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
