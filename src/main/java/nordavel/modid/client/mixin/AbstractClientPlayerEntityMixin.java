package nordavel.modid.client.mixin;

import nordavel.modid.client.ClientSpeciesManager;
import nordavel.modid.species.Species;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public class AbstractClientPlayerEntityMixin {
    /**
     * Cancelling at HEAD of method_3117 (getSkinTexture) replaces the skin only when a species is
     * set; null or NONE falls through to the original method.
     */
    @Inject(method = "method_3117", at = @At("HEAD"), cancellable = true)
    private void nordavel$overridePlayerSkin(CallbackInfoReturnable<class_2960> cir) {
        class_742 player = (class_742)(Object)this;
        Species species = ClientSpeciesManager.getSpecies(player.method_5667());

        if (species != null && species != Species.NONE) {
            String subSpecies = ClientSpeciesManager.getSubSpecies(player.method_5667());
            String variant = ClientSpeciesManager.getVariant(player.method_5667());
            // Locale.ROOT keeps CROCODILIAN as "crocodilian" under any default locale, matching
            // the folder names the layers use.
            String category = species.name().toLowerCase(Locale.ROOT);

            // Maps the species texture to the player skin slot
            class_2960 customSkin = new class_2960("nordavel", "textures/entity/" + category + "/" + subSpecies + "/" + variant + "/skin.png");
            cir.setReturnValue(customSkin);
        }
    }

    /**
     * Forces the default (Steve) model for crocodilians through method_3121 (getModel).
     */
    @Inject(method = "method_3121", at = @At("HEAD"), cancellable = true)
    private void nordavel$forceSteveModelForCrocodile(CallbackInfoReturnable<String> cir) {
        class_742 player = (class_742)(Object)this;
        if (ClientSpeciesManager.isSpecies(player.method_5667(), Species.CROCODILIAN)) {
            // Applied regardless of the player's own model choice, so every crocodilian skin must
            // fit the "default" model.
            cir.setReturnValue("default");
        }
    }
}
