package nordavel.modid.client.layer;

import nordavel.modid.client.ClientSpeciesManager;
import nordavel.modid.client.model.FoxHeadModel;
import nordavel.modid.client.model.WolfHeadModel;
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
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public class CanineHeadLayer extends class_3887<class_742, class_591<class_742>> {
    /**
     * One model of each kind serves every player this layer draws; the chosen one is posed again
     * on each call before its passes.
     */
    private final WolfHeadModel<class_742> wolfModel;
    private final FoxHeadModel<class_742> foxModel;

    public CanineHeadLayer(class_3883<class_742, class_591<class_742>> context, class_5599 loader) {
        super(context);
        // Initialize the specific model classes
        this.wolfModel = new WolfHeadModel<>(loader.method_32072(WolfHeadModel.LAYER_LOCATION));
        this.foxModel = new FoxHeadModel<>(loader.method_32072(FoxHeadModel.LAYER_LOCATION));
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 consumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Any sub-species other than "fox" uses the wolf model, yet the texture paths below still
        // use the sub-species string as given.
        ClientSpeciesManager.PlayerData data = ClientSpeciesManager.get(player.method_5667());

        // Guard: Return early if invisible or wrong species
        if (player.method_5767() || data.species() != Species.CANINE) return;

        // Determine which model to use based on the sub-species string
        class_583<class_742> model = data.subSpecies().equals("fox") ? this.foxModel : this.wolfModel;

        // The guard returns before this save; any return added after it must call method_22909
        // first.
        matrices.method_22903();

        // 1. SET THE ANCHOR: Snap the layer to the head bone of the main model.
        class_591<class_742> playerModel = this.method_17165();
        playerModel.method_2838().method_22703(matrices);

        // 2. ANIMATE: Pose the head model
        model.method_2819(player, limbAngle, limbDistance, animationProgress, headYaw, headPitch);

        // 3. RENDER LAYERS:

        // Base head texture
        renderTexture(model, matrices, consumers, light, new class_2960("nordavel", "textures/entity/canine/" + data.subSpecies() + "/" + data.variant() + "/head.png"));

        // Eye logic: Only render overlay if eyeColor is NOT the default state.
        if (!data.eyeColor().equals("default")) {
            // Eyes are shared across sub-species: eyeColor "amber" reads
            // textures/entity/canine/eyes/amber.png.
            renderTexture(model, matrices, consumers, light, new class_2960("nordavel", "textures/entity/canine/eyes/" + data.eyeColor() + ".png"));
        }

        // 4. MARKINGS: Batch process the markings
        String[] markingsToRender = {data.marking1(), data.marking2()};

        // Each slot other than "none" is its own pass over the same pose; the same marking in both
        // slots draws twice.
        for (String m : markingsToRender) {
            if (!m.equals("none")) {
                renderTexture(model, matrices, consumers, light, new class_2960("nordavel", "textures/entity/canine/markings/" + m + "_head.png"));
            }
        }

        matrices.method_22909(); // Restore matrix state
    }

    /**
     * Utility method to handle the low-level rendering call for the head layer.
     */
    private void renderTexture(class_583<class_742> model, class_4587 matrices, class_4597 consumers, int light, class_2960 texture) {
        class_4588 consumer = consumers.getBuffer(class_1921.method_23578(texture));
        model.method_2828(matrices, consumer, light, class_4608.field_21444, 1f, 1f, 1f, 1f);
    }
}
