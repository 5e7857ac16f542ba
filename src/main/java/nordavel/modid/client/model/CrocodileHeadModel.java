/*
 * Builds a model of one 8-unit block with two slanted plates and a two-box muzzle, and keeps it
 * unrotated relative to what it is drawn on. createBodyLayer defines the part tree, the
 * constructor fetches parts by name, the animation call zeroes the skull's turn and tilt, and
 * rendering draws everything from the CrocodileHead root.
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
public class CrocodileHeadModel<T extends class_1309> extends class_583<T> {
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("nordavel", "crocodile_head"), "main");
    private final class_630 crocodileHead;
    private final class_630 skull;
    private final class_630 muzzle;
    private final class_630 fluff;

    /**
     * Names are exact and case-sensitive: CrocodileHead at the root, skull below it, Muzzle and
     * Fluff under skull.
     */
    public CrocodileHeadModel(class_630 root) {
        this.crocodileHead = root.method_32086("CrocodileHead");
        this.skull = crocodileHead.method_32086("skull");
        this.muzzle = skull.method_32086("Muzzle");
        this.fluff = skull.method_32086("Fluff");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        class_5610 CrocodileHead = partdefinition.method_32117("CrocodileHead", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The skull pivot is 24 down and its block spans y -32 to -24, so the block lands at y -8
        // to 0 from the root; the two 3x3x2 boxes stick 0.1 past its z = -4 face.
        class_5610 skull = CrocodileHead.method_32117("skull", class_5606.method_32108().method_32101(0, 26).method_32098(-3.9F, -30.0F, -4.1F, 3.0F, 3.0F, 2.0F, new class_5605(0.0F)).method_32101(10, 26).method_32098(0.9F, -30.0F, -4.1F, 3.0F, 3.0F, 2.0F, new class_5605(0.0F)).method_32101(0, 0).method_32098(-4.0F, -32.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
        // Zero-width plates at x ±1.5, rolled ±0.4363 rad (25 degrees) to opposite sides as a
        // mirrored pair.
        skull.method_32117("HeadRidges_r1", class_5606.method_32108().method_32101(42, 46).method_32096().method_32098(1.0F, -3.0F, -4.0F, 0.0F, 7.0F, 11.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(1.5F, -31.5F, -0.5F, 0.0F, 0.0F, 0.4363F));
        skull.method_32117("HeadRidges_r2", class_5606.method_32108().method_32101(42, 46).method_32098(-1.0F, -3.0F, -4.0F, 0.0F, 7.0F, 11.0F, new class_5605(0.0F)), class_5603.method_32091(-1.5F, -31.5F, -0.5F, 0.0F, 0.0F, -0.4363F));
        // Muzzle has no cubes of its own; its child boxes keep fixed pitches of 0.0436 and 0.2182
        // rad (2.5 and 12.5 degrees).
        class_5610 Muzzle = skull.method_32117("Muzzle", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        Muzzle.method_32117("muzzle_bottom_r1", class_5606.method_32108().method_32101(24, 16).method_32096().method_32098(-1.5F, -2.0F, -5.5F, 4.0F, 3.0F, 7.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(-0.4F, -25.0F, -3.5F, 0.0436F, 0.0F, 0.0F));
        Muzzle.method_32117("muzzle_top_r1", class_5606.method_32108().method_32101(0, 16).method_32098(-2.5F, -2.5F, -5.5F, 5.0F, 3.5F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -26.5F, -4.0F, 0.2182F, 0.0F, 0.0F));
        // Fluff has no cubes, so it adds nothing when drawn.
        skull.method_32117("Fluff", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // The layer is anchored to the player's head, which already turns and tilts with the look
        // about the neck. The skull pivot sits 24 below the head, so the skull takes no turn.
        this.skull.field_3675 = 0.0F;
        this.skull.field_3654 = 0.0F;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Rendering the root draws skull, ridges and muzzle too, since all hang from
        // CrocodileHead.
        this.crocodileHead.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
