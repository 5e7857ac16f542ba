/*
 * Builds and animates a three-segment tail for living entities. createBodyLayer defines the
 * chained parts and the constructor fetches them by the same names. Each animation call picks
 * target angles from one of three modes (swimming, sneaking, or a default wag scaled by movement),
 * then eases every segment toward them from the angles stored for that entity. Rendering draws
 * only the base part; mid and tip follow as its children.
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
public class CanineTailModel<T extends class_1309> extends class_583<T> {
    public static final class_5601 LAYER_LOCATION = new class_5601(new class_2960("nordavel", "canine_tail"), "main");
    private final class_630 tail;
    private final class_630 tailMid;
    private final class_630 tailTip;

    /**
     * Turns keyframe degrees into radians: 15 degrees becomes about 0.2618.
     */
    private static final float DEG_TO_RAD = 0.017453292F;
    /**
     * The angles each entity's tail reached on its last call, since one instance draws them all.
     */
    private final Map<T, float[]> lastAngles = new WeakHashMap<>();

    public CanineTailModel(class_630 root) {
        // Each lookup goes one level down, so these names must match the tree createBodyLayer
        // builds: tail, then tail_mid, then tail_tip.
        this.tail = root.method_32086("tail");
        this.tailMid = this.tail.method_32086("tail_mid");
        this.tailTip = this.tailMid.method_32086("tail_tip");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        // The root pitch of -0.1309 rad (about -7.5 degrees) is also the rest target and the first
        // stored angle for a new entity. Cubes sit in the fixed _r1 children, so only tail,
        // tail_mid and tail_tip are animated.
        class_5610 tail = partdefinition.method_32117("tail", class_5606.method_32108(), class_5603.method_32091(0.0F, 14.0F, 2.0F, -0.1309F, 0.0F, 0.0F));
        tail.method_32117("tail_base_r1", class_5606.method_32108().method_32101(17, 27).method_32098(-1.5F, -2.201F, -0.25F, 3.0F, 4.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -3.1192F, -2.3103F, -0.5236F, 0.0F, 0.0F));
        class_5610 tail_mid = tail.method_32117("tail_mid", class_5606.method_32108(), class_5603.method_32090(0.0F, -1.6192F, 1.6897F));
        tail_mid.method_32117("tail_mid2_r1", class_5606.method_32108().method_32101(7, 40).method_32098(-2.5F, -3.0228F, -0.7395F, 5.0F, 6.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 3.5F, 4.5F, -0.1745F, 0.0F, 0.0F));
        tail_mid.method_32117("tail_mid1_r1", class_5606.method_32108().method_32101(27, 48).method_32098(-2.0F, -2.201F, -0.25F, 4.0F, 5.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.5F, -0.5F, -0.5236F, 0.0F, 0.0F));
        tail_mid.method_32117("tail_tip", class_5606.method_32108().method_32101(42, 28).method_32098(-2.0F, -0.5F, 1.0F, 4.0F, 5.0F, 7.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 2.0F, 8.0F));
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        boolean isSneaking = entity.method_18276() || entity.method_5715();
        boolean isSwimming = entity.method_5681() || entity.method_5799();

        // default target values = neutral (no side-to-side)
        float targetTailPitch = -0.1309F, targetTailYaw = 0.0F;
        float targetMidPitch = 0.0F, targetMidYaw = 0.0F;
        float targetTipPitch = 0.0F, targetTipYaw = 0.0F;

        // Swimming is tested first, so sneaking in water still swims; sneaking in turn wins over
        // the default wag.
        if (isSwimming) {
            // smooth, flowing swish in the mid and tip segments; the tip lags behind the mid
            float swimFrequency = 0.28F;
            float swimSway = class_3532.method_15374(animationProgress * swimFrequency) * 0.45F; // horizontal sway
            float swimRipple = class_3532.method_15362(animationProgress * swimFrequency) * 0.15F; // subtle vertical
            targetMidYaw = swimSway * 1.1F;      // mid amplifies
            targetMidPitch = swimRipple;
            // The tip trails the mid by 0.6 in phase and sways wider (0.6 against 0.45 * 1.1 =
            // 0.495).
            targetTipYaw = class_3532.method_15374(animationProgress * swimFrequency - 0.6F) * 0.6F;
            targetTipPitch = class_3532.method_15362(animationProgress * swimFrequency - 0.6F) * 0.25F;
        } else if (isSneaking) {
            // sneaking wagging (short, fast cycle)
            float timeSeconds = animationProgress / 20.0F;
            float duration = 0.8152F;
            float t = timeSeconds % duration;

            float[] tailTime = {0.0F, 0.0906F, 0.317F, 0.4982F, 0.702F, 0.7926F, 0.8152F};
            float[] tailVal = {0.0F, 15.0F, -20.0F, -45.0F, -22.5F, 0.0F, 0.0F};
            targetTailYaw = interpolate(t, tailTime, tailVal) * DEG_TO_RAD;

            float[] midTime = {0.0F, 0.1132F, 0.5208F, 0.7473F, 0.8152F};
            float[] midVal = {0.0F, 25.0F, -27.5F, 0.0F, 0.0F};
            targetMidYaw = interpolate(t, midTime, midVal) * DEG_TO_RAD;

            float[] tipTime = {0.0F, 0.1132F, 0.5435F, 0.7473F, 0.8152F};
            float[] tipVal = {0.0F, 30.0F, -27.5F, 0.0F, 0.0F};
            targetTipYaw = interpolate(t, tipTime, tipVal) * DEG_TO_RAD;
        } else {
            // default wagging (slower cycle when moving)
            boolean isMoving = limbDistance > 0.05F;
            float idleScale = isMoving ? 0.5F : 1.0F;
            float timeSeconds = (animationProgress * idleScale) / 20.0F;
            float duration = 3.2609F;
            float t = timeSeconds % duration;

            float speed = class_3532.method_15363(limbDistance, 0.0F, 1.0F);
            // Speed 0 gives strength 1.0, 0.5 gives 0.65, 1 gives 0.3. wagPitch lifts the tail up
            // to 0.16 rad, with mid and tip adding 20% and 10% of it.
            float wagStrength = class_3532.method_16439(speed, 1.0F, 0.3F);
            float wagPitch = speed * 0.16F;

            float[] tailTime = {0.0F, 0.3623F, 1.2681F, 1.9928F, 2.808F, 3.1703F, 3.2609F};
            float[] tailVal = {0.0F, 15.0F, -20.0F, -45.0F, -22.5F, 0.0F, 0.0F};
            targetTailPitch = -0.1309F + wagPitch;
            targetTailYaw = interpolate(t, tailTime, tailVal) * DEG_TO_RAD * wagStrength;

            float[] midTime = {0.0F, 0.4529F, 2.0833F, 2.9891F, 3.2609F};
            float[] midVal = {0.0F, 25.0F, -27.5F, 0.0F, 0.0F};
            targetMidPitch = wagPitch * 0.2F;
            targetMidYaw = interpolate(t, midTime, midVal) * DEG_TO_RAD * wagStrength;

            float[] tipTime = {0.0F, 0.4529F, 2.1739F, 2.9891F, 3.2609F};
            float[] tipVal = {0.0F, 30.0F, -27.5F, 0.0F, 0.0F};
            targetTipPitch = wagPitch * 0.1F;
            targetTipYaw = interpolate(t, tipTime, tipVal) * DEG_TO_RAD * wagStrength;
        }

        // Each call moves 20% of the remaining distance, so after 10 calls about 89% is reached.
        // The start angle is the one this entity reached on its previous call, or the rest pose.
        float interpolationSpeed = 0.2F;
        // Indices are tail pitch, tail yaw, mid pitch, mid yaw, tip pitch, tip yaw.
        float[] last = lastAngles.computeIfAbsent(entity, key -> new float[]{-0.1309F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});

        // apply rotations with smooth interpolation
        this.tail.field_3654 = last[0] = class_3532.method_16439(interpolationSpeed, last[0], targetTailPitch);
        this.tail.field_3675 = last[1] = class_3532.method_16439(interpolationSpeed, last[1], targetTailYaw);
        this.tail.field_3674 = 0.0F;

        this.tailMid.field_3654 = last[2] = class_3532.method_16439(interpolationSpeed, last[2], targetMidPitch);
        this.tailMid.field_3675 = last[3] = class_3532.method_16439(interpolationSpeed, last[3], targetMidYaw);
        this.tailMid.field_3674 = 0.0F;

        this.tailTip.field_3654 = last[4] = class_3532.method_16439(interpolationSpeed, last[4], targetTipPitch);
        this.tailTip.field_3675 = last[5] = class_3532.method_16439(interpolationSpeed, last[5], targetTipYaw);
        this.tailTip.field_3674 = 0.0F;
    }

    /**
     * Piecewise-linear keyframe sampling; times must ascend and match values in length, and a NaN,
     * negative or late time clamps to an end value. Example: t = 0.2 lies between 0.0906 and
     * 0.317, progress ≈ 0.1094 / 0.2264 ≈ 0.483, giving 15 + 0.483 * (-35) ≈ -1.91 degrees.
     */
    private float interpolate(float time, float[] times, float[] values) {
        if (Float.isNaN(time)) return values[0];
        if (time <= times[0]) return values[0];
        if (time >= times[times.length - 1]) return values[values.length - 1];
        for (int i = 0; i < times.length - 1; i++) {
            if (time >= times[i] && time <= times[i + 1]) {
                float dt = times[i + 1] - times[i];
                // Near-equal keyframe times would divide by almost zero, so the earlier value is
                // used.
                if (dt <= 0.0001F) return values[i];
                float progress = (time - times[i]) / dt;
                return class_3532.method_16439(progress, values[i], values[i + 1]);
            }
        }
        return values[0];
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Drawing the root also draws mid and tip under its transforms.
        this.tail.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
