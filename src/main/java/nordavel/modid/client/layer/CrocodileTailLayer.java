/*
 * Draws a tail over crocodilian players. It skips invisible players and other species, and anchors
 * the tail model to the body part of the player model. It then poses the tail, draws the base
 * texture for the subSpecies and variant, and overlays each marking that is not "none".
 */
package nordavel.modid.client.layer;

import nordavel.modid.client.ClientSpeciesManager;
import nordavel.modid.client.model.CrocodileTailModel;
import nordavel.modid.species.Species;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_591;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class CrocodileTailLayer extends class_3887<class_742, class_591<class_742>> {
    /**
     * Built once from the baked layer and shared by every texture pass in a frame.
     */
    private final CrocodileTailModel<class_742> model;

    public CrocodileTailLayer(class_3883<class_742, class_591<class_742>> context, class_5599 loader) {
        super(context);
        this.model = new CrocodileTailModel<>(loader.method_32072(CrocodileTailModel.LAYER_LOCATION));
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 consumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        ClientSpeciesManager.PlayerData data = ClientSpeciesManager.get(player.method_5667());
        // Returning before the push below means no pop is needed on this path.
        if (player.method_5767() || data.species() != Species.CROCODILIAN) return;

        matrices.method_22903();

        // Position the tail on the body bone
        class_591<class_742> playerModel = this.method_17165();
        // Tail transforms are applied on top of the body part's transform, so the tail moves with
        // the body.
        playerModel.field_3391.method_22703(matrices);

        // Posing happens once, before any texture is drawn, so the base tail and its markings line
        // up.
        this.model.method_2819(player, limbAngle, limbDistance, animationProgress, headYaw, headPitch);

        // Base Tail
        renderTexture(matrices, consumers, light, new class_2960("nordavel", "textures/entity/crocodilian/" + data.subSpecies() + "/" + data.variant() + "/tail.png"));

        // Markings
        String[] markingsToRender = {data.marking1(), data.marking2()};

        for (String m : markingsToRender) {
            // Any value other than "none" builds a path, e.g. "stripes" gives
            // markings/stripes_tail.png; there is no list of allowed markings here, unlike the
            // canine tail.
            if (!m.equals("none")) {
                renderTexture(matrices, consumers, light, new class_2960("nordavel", "textures/entity/crocodilian/markings/" + m + "_tail.png"));
            }
        }

        // Matches the push above, restoring the transform state for later layers.
        matrices.method_22909();
    }

    /**
     * Utility method to handle the low-level rendering call for the tail layer.
     */
    private void renderTexture(class_4587 matrices, class_4597 consumers, int light, class_2960 texture) {
        // Each texture gets its own buffer from the consumer provider; passes are issued in call
        // order: base first, then markings.
        class_4588 consumer = consumers.getBuffer(class_1921.method_23578(texture));
        this.model.method_2828(matrices, consumer, light, class_4608.field_21444, 1f, 1f, 1f, 1f);
    }
}
