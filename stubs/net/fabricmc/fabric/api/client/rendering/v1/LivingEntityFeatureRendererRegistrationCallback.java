// Stand-in for the Fabric API (not served here): fired for each living entity renderer the game creates.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_898;

public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>(LivingEntityFeatureRendererRegistrationCallback.class);

    void registerRenderers(String entityType, class_3883<?, ?> entityRenderer, RegistrationHelper registrationHelper, class_898.Context context);

    interface RegistrationHelper {
        void register(class_3887<?, ?> featureRenderer);
    }
}
