// Stand-in for Minecraft 1.20.1 (host program, not served here): EntityModelLoader: the player models and the layers added through the Fabric API, built on request.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public class class_5599 {
    public static final class_5601 PLAYER = new class_5601(new class_2960("minecraft", "player"), "main");
    public static final class_5601 PLAYER_SLIM = new class_5601(new class_2960("minecraft", "player_slim"), "main");

    private final Map<class_5601, class_5607> models = new HashMap<>();

    public class_5599() {
        models.put(PLAYER, class_591.getTexturedModelData(false));
        models.put(PLAYER_SLIM, class_591.getTexturedModelData(true));
        EntityModelLayerRegistry.getProviders().forEach((layer, provider) -> models.put(layer, provider.createModelData()));
    }

    public class_630 method_32072(class_5601 layer) {
        class_5607 model = models.get(layer);
        if (model == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return model.createModel();
    }
}
