/*
 * Builds and animates a four-segment tail. createBodyLayer lays out a chain crocodile_tail → bone
 * → bone2 → bone3, and each link carries display pieces. The constructor fetches those same four
 * parts by name. Each frame, method_2819 picks target pitches and yaws depending on whether the
 * entity is gliding, swimming or on land. It then eases the parts toward those targets, starting
 * from per-entity angles kept in lastAngles. method_2828 draws the whole chain from crocodileTail,
 * so it shows whatever angles the last method_2819 call left.
 */
package nordavel.modid.client.model;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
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
public class CrocodileTailModel<T extends class_1309> extends class_583<T> {
	public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("nordavel", "crocodile_tail"), "main");
	private final class_630 crocodileTail;
	private final class_630 bone;
	private final class_630 bone2;
	private final class_630 bone3;
	/**
	 * Degrees-to-radians factor (π/180). turnCurve needs it because headYaw arrives in degrees
	 * while part angles are in radians.
	 */
	private static final float DEG_TO_RAD = 0.017453292f;
	/**
	 * The angles each entity's tail reached on its last call, since one instance draws them all.
	 */
	private final Map<T, float[]> lastAngles = new WeakHashMap<>();

	/**
	 * Each part is fetched through its parent because each bone is nested inside the one before.
	 * The names must match those given in createBodyLayer.
	 */
	public CrocodileTailModel(class_630 root) {
		this.crocodileTail = root.method_32086("crocodile_tail");
		this.bone = this.crocodileTail.method_32086("bone");
		this.bone2 = this.bone.method_32086("bone2");
		this.bone3 = this.bone2.method_32086("bone3");
	}

	/**
	 * The bones carry no boxes of their own, only children. bone2's pivot (0, -9.5, 7) equals
	 * tail2_r1's offset, and bone3's pivot (0, 1.7, 5) equals tail3_r1's. So each later segment
	 * bends about the spot where the piece before it sits.
	 */
	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		class_5610 crocodileTail = partdefinition.method_32117("crocodile_tail", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));

		crocodileTail.method_32117("tail1_r1", class_5606.method_32108().method_32101(0, 0).method_32098(-3.0F, -2.0F, -1.5F, 6.0F, 4.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -12.0F, 2.5F, -0.48F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 are the same flat 0×4×5 plate, set at x 0.5 and -0.5 with yaw
		// ±0.1719 and roll ±0.3053, forming a mirrored pair. Only cube_r1 sits between
		// method_32096 and method_32106(false), as cube_r3 and cube_r5 do in the later pairs.
		crocodileTail.method_32117("cube_r1", class_5606.method_32108().method_32101(54, 55).method_32096().method_32098(1.0F, -4.0F, -1.0F, 0.0F, 4.0F, 5.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(0.5F, -13.0F, 3.5F, -0.4971F, 0.1719F, 0.3053F));

		crocodileTail.method_32117("cube_r2", class_5606.method_32108().method_32101(54, 55).method_32098(-1.0F, -4.0F, -1.0F, 0.0F, 4.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32091(-0.5F, -13.0F, 3.5F, -0.4971F, -0.1719F, -0.3053F));

		class_5610 bone = crocodileTail.method_32117("bone", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

		bone.method_32117("tail2_r1", class_5606.method_32108().method_32101(0, 11).method_32098(-2.5F, -2.0F, -1.5F, 5.0F, 4.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -9.5F, 7.0F, -0.2618F, 0.0F, 0.0F));

		bone.method_32117("cube_r3", class_5606.method_32108().method_32101(54, 20).method_32096().method_32098(1.0F, -3.0F, -3.0F, 0.0F, 3.0F, 5.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(0.0F, -10.0F, 10.5F, -0.3217F, -0.0343F, 0.4266F));

		bone.method_32117("cube_r4", class_5606.method_32108().method_32101(54, 20).method_32098(-1.0F, -3.0F, -3.0F, 0.0F, 3.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -10.0F, 10.5F, -0.3217F, 0.0343F, -0.4266F));

		class_5610 bone2 = bone.method_32117("bone2", class_5606.method_32108(), class_5603.method_32090(0.0F, -9.5F, 7.0F));

		bone2.method_32117("cube_r5", class_5606.method_32108().method_32101(55, 8).method_32096().method_32098(-1.0F, -2.0F, -1.0F, 0.0F, 2.0F, 4.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(2.0F, 0.5F, 7.0F, -0.3065F, -0.0832F, 0.0263F));

		bone2.method_32117("tail3_r1", class_5606.method_32108().method_32101(0, 22).method_32098(-2.0F, -2.0F, -1.5F, 4.0F, 3.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 1.7F, 5.0F, -0.2618F, 0.0F, 0.0F));

		bone2.method_32117("cube_r6", class_5606.method_32108().method_32101(56, 8).method_32098(1.0F, -2.0F, -1.0F, 0.0F, 2.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32091(-2.0F, 0.5F, 7.0F, -0.3065F, 0.0832F, -0.0263F));

		class_5610 bone3 = bone2.method_32117("bone3", class_5606.method_32108(), class_5603.method_32090(0.0F, 1.7F, 5.0F));

		bone3.method_32117("cube_r7", class_5606.method_32108().method_32101(45, 0).method_32098(-1.0F, -5.0F, -3.0F, 0.0F, 5.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(1.0F, 1.0F, 8.0F, -0.2618F, 0.0F, 0.0F));

		bone3.method_32117("tail4_r1", class_5606.method_32108().method_32101(22, 22).method_32096().method_32098(-1.7F, -1.7F, -1.5F, 3.0F, 3.0F, 7.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(0.0F, 1.5F, 6.5F, -0.2618F, 0.0F, 0.0F));

		return class_5607.method_32110(meshdefinition, 64, 64);
	}

	@Override
	public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		boolean sneaking = entity.method_18276() || entity.method_5715();
		boolean swimming = entity.method_5681() || entity.method_5799();
		boolean gliding = entity.method_6128();

		// The 0.25 sneaking pitch only survives on land, because the gliding and swimming branches
		// both overwrite it with -0.15. Gliding is tested first, so a gliding entity in water
		// takes the gliding pose.
		float targetTailPitch = sneaking ? 0.25F : 0.0F;
		float targetTailYaw = 0.0F;

		float targetBonePitch = 0.0F;
		float targetBoneYaw = 0.0F;

		float targetBone2Pitch = 0.0F;
		float targetBone2Yaw = 0.0F;

		float targetBone3Pitch = 0.0F;
		float targetBone3Yaw = 0.0F;

		// Each branch adds a growing share of turnCurve down the chain, so the tip turns most.
		// Example: headYaw 30 gives turnCurve -0.5236, and gliding then sets bone, bone2 and bone3
		// yaw to -0.131, -0.262 and -0.419.
		float turnCurve = -headYaw * DEG_TO_RAD;

		if (gliding) {
			float airFlutter = class_3532.method_15374(animationProgress * 0.4F) * 0.05F;
			targetTailPitch = -0.15F;
			targetBonePitch = airFlutter;
			targetBone2Pitch = airFlutter * 1.5F;
			targetBone3Pitch = airFlutter * 2.0F;

			targetBoneYaw = turnCurve * 0.25F;
			targetBone2Yaw = turnCurve * 0.5F;
			targetBone3Yaw = turnCurve * 0.8F;
		} else if (swimming) {
			// A limbDistance of exactly 0.40 still counts as the slow stroke.
			boolean sprintSwim = entity.method_5624() || limbDistance > 0.40F;
			float freq = sprintSwim ? 0.35F : 0.24F;
			float amp = sprintSwim ? 0.60F : 0.38F;

			targetTailPitch = -0.15F;

			// Each deeper segment reads the same wave with its input shifted back by a further
			// 0.85, at 1, 1.25 and 1.55 times amp. This makes the motion trail down the tail and
			// grow toward the tip. Pitch below uses the same shifts but fixed scales, so amp does
			// not change it.
			targetBoneYaw = class_3532.method_15374(animationProgress * freq) * amp + (turnCurve * 0.20F);
			targetBone2Yaw = class_3532.method_15374(animationProgress * freq - 0.85F) * (amp * 1.25F) + (turnCurve * 0.45F);
			targetBone3Yaw = class_3532.method_15374(animationProgress * freq - 1.70F) * (amp * 1.55F) + (turnCurve * 0.75F);

			targetBonePitch = class_3532.method_15362(animationProgress * freq) * 0.08F;
			targetBone2Pitch = class_3532.method_15362(animationProgress * freq - 0.85F) * 0.14F;
			targetBone3Pitch = class_3532.method_15362(animationProgress * freq - 1.70F) * 0.20F;
		} else {
			// Bounding speed to 0..1 keeps the walk swings from scaling past 0.32, 0.48 and 0.64
			// however large limbDistance gets. At zero limbDistance the walk waves and vertStep
			// become 0, leaving only the idle drift and turnCurve.
			float speed = class_3532.method_15363(limbDistance, 0.0F, 1.0F);
			float walkFreq = 0.55F;
			float wave1 = class_3532.method_15374(limbAngle * walkFreq - 0.40F) * (0.32F * speed);
			float wave2 = class_3532.method_15374(limbAngle * walkFreq - 1.20F) * (0.48F * speed);
			float wave3 = class_3532.method_15374(limbAngle * walkFreq - 2.00F) * (0.64F * speed);

			float idleDrift1 = class_3532.method_15374(animationProgress * 0.04F) * 0.03F;
			float idleDrift2 = class_3532.method_15374(animationProgress * 0.04F - 0.60F) * 0.05F;
			float idleDrift3 = class_3532.method_15374(animationProgress * 0.04F - 1.20F) * 0.07F;

			targetBoneYaw = wave1 + idleDrift1 + (turnCurve * 0.22F);
			targetBone2Yaw = wave2 + idleDrift2 + (turnCurve * 0.48F);
			targetBone3Yaw = wave3 + idleDrift3 + (turnCurve * 0.78F);

			// bone and bone2 pitch with vertStep at 1 and 0.6 times, while bone3 takes -0.3 of it,
			// bending the tip against the base.
			float vertStep = class_3532.method_15379(class_3532.method_15374(limbAngle * walkFreq)) * (0.06F * speed);
			targetBonePitch = vertStep;
			targetBone2Pitch = vertStep * 0.6F;
			targetBone3Pitch = -vertStep * 0.3F;
		}

		// Each call moves every angle 22% of the way toward its target, so state changes ease in.
		// Each entity starts from its own angles of the last call, or from the rest pose (all 0).
		float blend = 0.22F;
		// The eight slots hold pitch then yaw for crocodileTail, bone, bone2 and bone3, in that
		// order. Because the entity is a weak key, its entry can be dropped once the entity is
		// otherwise unreachable.
		float[] last = lastAngles.computeIfAbsent(entity, key -> new float[8]);

		// Each value is written back into last as well as onto the part, so the next call for this
		// entity starts from it. Example: a sneaking entity starting from rest gets tail pitch
		// 0.055, then 0.0979, approaching 0.25.
		crocodileTail.field_3654 = last[0] = class_3532.method_16439(blend, last[0], targetTailPitch);
		crocodileTail.field_3675 = last[1] = class_3532.method_16439(blend, last[1], targetTailYaw);
		crocodileTail.field_3674 = 0.0F;

		bone.field_3654 = last[2] = class_3532.method_16439(blend, last[2], targetBonePitch);
		bone.field_3675 = last[3] = class_3532.method_16439(blend, last[3], targetBoneYaw);
		bone.field_3674 = 0.0F;

		bone2.field_3654 = last[4] = class_3532.method_16439(blend, last[4], targetBone2Pitch);
		bone2.field_3675 = last[5] = class_3532.method_16439(blend, last[5], targetBone2Yaw);
		bone2.field_3674 = 0.0F;

		bone3.field_3654 = last[6] = class_3532.method_16439(blend, last[6], targetBone3Pitch);
		bone3.field_3675 = last[7] = class_3532.method_16439(blend, last[7], targetBone3Yaw);
		bone3.field_3674 = 0.0F;
	}

	/**
	 * Only crocodileTail is drawn directly; the bones are reached through it, so a parent's
	 * rotation carries into every later segment.
	 */
	@Override
	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		crocodileTail.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}
