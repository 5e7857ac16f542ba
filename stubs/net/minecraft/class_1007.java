// Stand-in for Minecraft 1.20.1 (host program, not served here): PlayerEntityRenderer: draws the skin on the player model, then each feature layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Quaternionf;

/**
 * Turns the model only by body yaw, without the game's swim and elytra leaning, and, unlike the
 * game, throws when a feature leaves the pose stack at another depth than it found it.
 */
public class class_1007 implements class_3883<class_742, class_591<class_742>> {
    private final class_591<class_742> model;
    private final List<class_3887<class_742, ?>> features = new ArrayList<>();

    public class_1007(class_5599 loader, boolean slim) {
        this.model = new class_591<>(loader.method_32072(slim ? class_5599.PLAYER_SLIM : class_5599.PLAYER));
    }

    @Override
    public class_591<class_742> getModel() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public void addFeature(class_3887<?, ?> feature) {
        features.add((class_3887<class_742, ?>) feature);
    }

    public void render(class_742 player, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(new Quaternionf().rotationY((180.0F - player.field_6283) * 0.017453292F));
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        matrices.method_22905(0.9375F, 0.9375F, 0.9375F);
        matrices.method_22904(0.0, -1.501, 0.0);
        float animationProgress = player.age + tickDelta;
        float headYaw = player.field_6241 - player.field_6283;
        float headPitch = player.method_36455();
        model.method_2819(player, player.limbAngle, player.limbDistance, animationProgress, headYaw, headPitch);
        if (!player.method_5767()) {
            model.method_2828(matrices, vertexConsumers.getBuffer(class_1921.method_23578(player.method_3117())), light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (class_3887<class_742, ?> feature : features) {
            int depth = matrices.depth();
            feature.method_4199(matrices, vertexConsumers, light, player, player.limbAngle, player.limbDistance, tickDelta, animationProgress, headYaw, headPitch);
            if (matrices.depth() != depth) {
                throw new IllegalStateException("Pose stack not balanced after " + feature.getClass().getSimpleName());
            }
        }
        matrices.method_22909();
    }
}
