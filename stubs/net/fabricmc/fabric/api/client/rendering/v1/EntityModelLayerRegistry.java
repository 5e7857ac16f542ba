// Stand-in for the Fabric API (not served here): model layers the mod adds to the game's model loader.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        PROVIDERS.put(modelLayer, provider);
    }

    public static Map<class_5601, TexturedModelDataProvider> getProviders() {
        return PROVIDERS;
    }

    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
