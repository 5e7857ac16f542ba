/*
 * Defines a fixed wolf head. It uses the same part tree and skull boxes as FoxHeadModel (WolfHead
 * → skull2 → ears_small, Muzzle2, Fluff2), but with its own ear, muzzle and fluff placements.
 * method_2819 only zeroes skull2's rotation, and method_2828 draws from WolfHead, so the entity's
 * motion does not change the pose.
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

@Environment(EnvType.CLIENT)
public class WolfHeadModel<T extends class_1309> extends class_583<T> {
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("nordavel", "wolf_head"), "main");

    private final class_630 wolfHead;
    private final class_630 skull;
    private final class_630 earsSmall;
    private final class_630 muzzle;
    private final class_630 fluff;

    /**
     * ears_small, Muzzle2 and Fluff2 are fetched from skull because that is where createBodyLayer
     * adds them. The names here must match the ones given there.
     */
    public WolfHeadModel(class_630 root) {
        this.wolfHead = root.method_32086("WolfHead");
        this.skull = this.wolfHead.method_32086("skull2");
        this.earsSmall = this.skull.method_32086("ears_small");
        this.muzzle = this.skull.method_32086("Muzzle2");
        this.fluff = this.skull.method_32086("Fluff2");
    }

    public static class_5607 createBodyLayer() {
        
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        class_5610 wolfHead = partdefinition.method_32117("WolfHead", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        class_5610 skull = wolfHead.method_32117("skull2", class_5606.method_32108()
                .method_32101(32, 5).method_32098(-3.5F, -6.6F, -4.1F, 3.0F, 3.0F, 2.0F, new class_5605(0.0F))
                .method_32101(32, 0).method_32098(0.5F, -6.6F, -4.1F, 3.0F, 3.0F, 2.0F, new class_5605(0.0F))
                .method_32101(0, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        class_5610 earsSmall = skull.method_32117("ears_small", class_5606.method_32108(), class_5603.method_32090(-2.0F, -7.5F, -1.5F));

        // Compared with the fox ears, these pivot at y 2.5 rather than 1.0, with no roll and a
        // wider yaw of ±0.4363. Pivots at x 1.5 and 2.5 under ears_small's x -2 still centre the
        // pair at 0.
        earsSmall.method_32117("ear_right_small_r1", class_5606.method_32108().method_32101(0, 26).method_32096().method_32098(-7.0F, -7.5F, 1.0F, 8.0F, 10.5F, 0.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(1.5F, 2.5F, 0.0F, 0.2182F, -0.4363F, 0.0F));

        earsSmall.method_32117("ear_left_small_r1", class_5606.method_32108().method_32101(0, 26).method_32098(-1.0F, -7.5F, 1.0F, 8.0F, 10.5F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(2.5F, 2.5F, 0.0F, 0.2182F, 0.4363F, 0.0F));

        class_5610 muzzle = skull.method_32117("Muzzle2", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // muzzle_bottom_r1 holds two 3×3×6 boxes 0.2 apart on x, the second placed between
        // method_32096 and method_32106(false). With the 0.4 pivot, they span -1.6 to 1.4 and -1.4
        // to 1.6.
        muzzle.method_32117("muzzle_bottom_r1", class_5606.method_32108().method_32101(20, 16).method_32098(-2.0F, -2.0F, -4.5F, 3.0F, 3.0F, 6.0F, new class_5605(0.0F)).method_32101(20, 16).method_32096().method_32098(-1.8F, -2.0F, -4.5F, 3.0F, 3.0F, 6.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(0.4F, -1.5F, -3.5F, 0.0436F, 0.0F, 0.0F));

        // The top muzzle box is 4 tall here against 3.5 on the fox, and its pivot sits at y -2.2
        // rather than -2.4.
        muzzle.method_32117("muzzle_top_r1", class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, -3.0F, -4.5F, 4.0F, 4.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -2.2F, -4.0F, 0.2182F, 0.0F, 0.0F));

        class_5610 fluff = skull.method_32117("Fluff2", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // As on the fox, fluff_right_r1 mirrors fluff_left_r2 (x ∓0.5, yaw ∓0.3927, no pitch), and
        // fluff_right_r2 mirrors fluff_left_r1 (x ∓3.5, yaw ±1.1119).
        fluff.method_32117("fluff_right_r1", class_5606.method_32108().method_32101(0, 37).method_32096().method_32098(-4.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(-0.5F, 1.5F, -1.5F, 0.0F, -0.3927F, -0.4363F));

        fluff.method_32117("fluff_right_r2", class_5606.method_32108().method_32101(0, 37).method_32096().method_32098(-4.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(-3.5F, 1.0F, -3.0F, -0.322F, 1.1119F, -0.1941F));

        fluff.method_32117("fluff_left_r1", class_5606.method_32108().method_32101(0, 37).method_32098(-1.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(3.5F, 1.0F, -3.0F, -0.322F, -1.1119F, 0.1941F));

        fluff.method_32117("fluff_left_r2", class_5606.method_32108().method_32101(0, 37).method_32098(-1.0F, -8.0F, -1.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.5F, 1.5F, -1.5F, 0.0F, 0.3927F, 0.4363F));

        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    /**
     * The entity arguments go unread; skull2 is reset to zero rotation on each call.
     */
    @Override
    public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        skull.field_3654 = 0.0F;
        skull.field_3675 = 0.0F;
        skull.field_3674 = 0.0F;
    }

    /**
     * Drawing from WolfHead brings in skull2 and everything nested under it.
     */
    @Override
    public void method_2828(class_4587 matrixStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        wolfHead.method_22699(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
