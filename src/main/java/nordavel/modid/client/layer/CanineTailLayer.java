/*
 * Draws a tail over canine players. Each render call looks up the player's data in
 * ClientSpeciesManager and skips invisible or non-canine players. Otherwise it attaches the tail
 * model to the player model's body part and poses it. It then draws a base texture chosen by
 * subSpecies and variant, plus up to two marking textures, all on the same posed geometry.
 */
package nordavel.modid.client.layer;

import nordavel.modid.client.ClientSpeciesManager;
import nordavel.modid.client.model.CanineTailModel;
import nordavel.modid.species.Species;

import java.util.Set;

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
public class CanineTailLayer extends class_3887<class_742, class_591<class_742>> {
    /**
     * Built once in the constructor and reused every frame; every texture pass renders this one
     * instance with the pose last set by method_2819.
     */
    private final CanineTailModel<class_742> model;

    /**
     * Only markings listed here get a tail texture; any other value, including "none", is skipped
     * rather than looked up.
     */
    private static final Set<String> TAIL_MARKINGS = Set.of("mask", "points", "patch", "socks", "white_tail_tip");

    public CanineTailLayer(class_3883<class_742, class_591<class_742>> context, class_5599 loader) {
        super(context);
        this.model = new CanineTailModel<>(loader.method_32072(CanineTailModel.LAYER_LOCATION));
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 consumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // The result is dereferenced without a null check, so get must return a record for every
        // player this layer sees.
        ClientSpeciesManager.PlayerData data = ClientSpeciesManager.get(player.method_5667());

        // Guard: Return early if invisible or wrong species
        if (player.method_5767() || data.species() != Species.CANINE) return;

        // The guard returns before this push, so each push here is matched by the method_22909 at
        // the end and transforms don't leak into later layers.
        matrices.method_22903();

        // 1. Position the tail on the "body" bone
        class_591<class_742> playerModel = this.method_17165();

        // Applying the body part's transform first makes the tail follow the body's pose.
        playerModel.field_3391.method_22703(matrices);

        // 2. update tail angles
        this.model.method_2819(player, limbAngle, limbDistance, animationProgress, headYaw, headPitch);

        // Render the base tail
        renderTexture(matrices, consumers, light, new class_2960("nordavel", "textures/entity/canine/" + data.subSpecies() + "/" + data.variant() + "/tail.png"));

        // Overlay only the markings that have a tail texture
        String[] markingsToRender = {data.marking1(), data.marking2()};

        for (String m : markingsToRender) {
            // With marking1 "socks" and marking2 "none", only socks_tail.png is drawn; if both
            // markings are "mask", that texture is drawn twice.
            if (TAIL_MARKINGS.contains(m)) {
                renderTexture(matrices, consumers, light, new class_2960("nordavel", "textures/entity/canine/markings/" + m + "_tail.png"));
            }
        }

        // Pops the entry pushed before the body transform.
        matrices.method_22909();
    }

    /**
     * Utility method to handle the low-level rendering call for the tail layer.
     */
    private void renderTexture(class_4587 matrices, class_4597 consumers, int light, class_2960 texture) {
        class_4588 consumer = consumers.getBuffer(class_1921.method_23578(texture));
        // Color multipliers of 1 with alpha 1 leave the texture's own colors unchanged.
        this.model.method_2828(matrices, consumer, light, class_4608.field_21444, 1f, 1f, 1f, 1f);
    }
}
