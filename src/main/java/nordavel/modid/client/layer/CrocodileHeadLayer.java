package nordavel.modid.client.layer;

import nordavel.modid.client.ClientSpeciesManager;
import nordavel.modid.client.model.CrocodileHeadModel;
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
public class CrocodileHeadLayer extends class_3887<class_742, class_591<class_742>> {
    /**
     * One model instance serves every crocodilian drawn, so it is posed on each call before any
     * pass.
     */
    private final CrocodileHeadModel<class_742> model;

    public CrocodileHeadLayer(class_3883<class_742, class_591<class_742>> context, class_5599 loader) {
        super(context);
        this.model = new CrocodileHeadModel<>(loader.method_32072(CrocodileHeadModel.LAYER_LOCATION));
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 consumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        ClientSpeciesManager.PlayerData data = ClientSpeciesManager.get(player.method_5667());

        // Guard: Return early if invisible or wrong species
        if (player.method_5767() || data.species() != Species.CROCODILIAN) return;
        // The guard runs before this save; an early return after it must call method_22909 first.
        matrices.method_22903();

        // 1. SET THE ANCHOR: Snap the layer to the head bone of the main model.
        class_591<class_742> playerModel = this.method_17165();
        playerModel.method_2838().method_22703(matrices);

        // 2. ANIMATE: Pose the head model
        this.model.method_2819(player, limbAngle, limbDistance, animationProgress, headYaw, headPitch);

        // 3. RENDER LAYERS: Stack the textures using the VertexConsumer buffer
        // Base head texture
        renderTexture(matrices, consumers, light, new class_2960("nordavel", "textures/entity/crocodilian/" + data.subSpecies() + "/" + data.variant() + "/head.png"));

        // Eye overlay: only rendered if eyeColor is not the default state
        if (!data.eyeColor().equals("default")) {
            // Eyes are shared across crocodilian sub-species, unlike the base head, which lives
            // under subSpecies/variant.
            renderTexture(matrices, consumers, light, new class_2960("nordavel", "textures/entity/crocodilian/eyes/" + data.eyeColor() + ".png"));
        }

        // Markings
        String[] markingsToRender = {data.marking1(), data.marking2()};

        // Slots draw independently: "none" skips a slot, and the same marking in both slots draws
        // twice. Each other value needs a matching _head.png.
        for (String m : markingsToRender) {
            if (!m.equals("none")) {
                renderTexture(matrices, consumers, light, new class_2960("nordavel", "textures/entity/crocodilian/markings/" + m + "_head.png"));
            }
        }
        matrices.method_22909();
    }

    /**
     * Utility method to handle the low-level rendering call for the head layer.
     */
    private void renderTexture(class_4587 matrices, class_4597 consumers, int light, class_2960 texture) {
        class_4588 consumer = consumers.getBuffer(class_1921.method_23578(texture));
        this.model.method_2828(matrices, consumer, light, class_4608.field_21444, 1f, 1f, 1f, 1f);
    }
}
