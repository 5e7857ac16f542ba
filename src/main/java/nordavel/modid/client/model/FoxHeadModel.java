/*
 * Defines a fixed fox head. createBodyLayer builds FoxHead → skull2, with ears_small, Muzzle2 and
 * Fluff2 nested under skull2, and the constructor fetches those parts by the same names.
 * method_2819 ignores the entity's motion and only zeroes skull2's rotation. method_2828 draws
 * from FoxHead, so the head renders in the pose laid out in createBodyLayer.
 */
package nordavel.modid.client.model;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Standalone Fox Head Model
 */
@Environment(EnvType.CLIENT)
public class FoxHeadModel<T extends class_1309> extends class_583<T> {
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("nordavel", "fox_head"), "main");

    private final class_630 foxHead;
    private final class_630 skull;
    private final class_630 earsSmall;
    private final class_630 muzzle;
    private final class_630 fluff;

    /**
     * ears_small, Muzzle2 and Fluff2 are children of skull2, not of FoxHead, so each lookup goes
     * through skull.
     */
    public FoxHeadModel(class_630 root) {
        this.foxHead = root.method_32086("FoxHead");
        this.skull = this.foxHead.method_32086("skull2");
        this.earsSmall = this.skull.method_32086("ears_small");
        this.muzzle = this.skull.method_32086("Muzzle2");
        this.fluff = this.skull.method_32086("Fluff2");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        class_5610 foxHead = partdefinition.method_32117("FoxHead", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // skull2 holds an 8×8×8 cube spanning -4 to 4 on x and z, plus two 3×3×2 boxes at x -3.5
        // and 0.5. The fronts of those two boxes, at z -4.1, stand 0.1 ahead of the cube's front
        // face.
        class_5610 skull = foxHead.method_32117("skull2", class_5606.method_32108()
                .method_32101(32, 5).method_32098(-3.5F, -6.6F, -4.1F, 3.0F, 3.0F, 2.0F, new class_5605(0.0F))
                .method_32101(32, 0).method_32098(0.5F, -6.6F, -4.1F, 3.0F, 3.0F, 2.0F, new class_5605(0.0F))
                .method_32101(0, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // The ear pivots sit at x 1.5 and 2.5 inside ears_small, whose own x is -2, so the pair is
        // centred at (1.5 + 2.5) / 2 - 2 = 0. The two ears' yaws and rolls differ only in sign.
        class_5610 earsSmall = skull.method_32117("ears_small", class_5606.method_32108(), class_5603.method_32090(-2.0F, -7.5F, -1.5F));

        earsSmall.method_32117("ear_right_small_r1", class_5606.method_32108().method_32101(0, 26).method_32096().method_32098(-7.0F, -7.5F, 1.0F, 8.0F, 10.5F, 0.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(1.5F, 1.0F, 0.0F, 0.3412F, -0.3512F, -0.318F));

        earsSmall.method_32117("ear_left_small_r1", class_5606.method_32108().method_32101(0, 26).method_32098(-1.0F, -7.5F, 1.0F, 8.0F, 10.5F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(2.5F, 1.0F, 0.0F, 0.3412F, 0.3512F, 0.318F));

        class_5610 muzzle = skull.method_32117("Muzzle2", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        muzzle.method_32117("muzzle_bottom_r1", class_5606.method_32108().method_32101(20, 16).method_32096().method_32098(-1.0F, -2.0F, -4.5F, 3.0F, 3.0F, 6.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(-0.4F, -1.5F, -3.5F, 0.0436F, 0.0F, 0.0F));

        muzzle.method_32117("muzzle_top_r1", class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, -2.5F, -4.5F, 4.0F, 3.5F, 6.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -2.4F, -4.0F, 0.2182F, 0.0F, 0.0F));

        class_5610 fluff = skull.method_32117("Fluff2", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // The four fluff plates pair up across their names. fluff_right_r1 mirrors fluff_left_r2
        // (x ∓0.3, yaw ±0.3997), and fluff_right_r2 mirrors fluff_left_r1 (x ∓3, yaw ±1.1701).
        fluff.method_32117("fluff_right_r1", class_5606.method_32108().method_32101(0, 37).method_32096().method_32098(-4.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(-0.3F, 0.0F, -2.5F, 0.09F, 0.3997F, -0.6032F));

        fluff.method_32117("fluff_right_r2", class_5606.method_32108().method_32101(0, 37).method_32096().method_32098(-4.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(-3.0F, 1.0F, -3.0F, -0.4104F, 1.1701F, -0.416F));

        fluff.method_32117("fluff_left_r1", class_5606.method_32108().method_32101(0, 37).method_32098(-1.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(3.0F, 1.0F, -3.0F, -0.4104F, -1.1701F, 0.416F));

        fluff.method_32117("fluff_left_r2", class_5606.method_32108().method_32101(0, 37).method_32098(-1.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.3F, 0.0F, -2.5F, 0.09F, -0.3997F, 0.6032F));

        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    /**
     * None of the entity arguments are read. Zeroing skull2 on each call keeps it at the zero
     * rotation it was built with.
     */
    @Override
    public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        skull.field_3654 = 0.0F;
        skull.field_3675 = 0.0F;
        skull.field_3674 = 0.0F;
    }

    /**
     * FoxHead carries skull2 and every piece beneath it, so this single call draws the whole head.
     */
    @Override
    public void method_2828(class_4587 matrixStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        foxHead.method_22699(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
