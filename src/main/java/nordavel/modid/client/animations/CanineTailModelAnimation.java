/*
 * Defines three tail animations, IDLE, SNEAK and JUMP, each built in one static field by a builder
 * chain. The chain adds a keyframe channel for the "tail", "tail_mid" and "tail_tip" parts and
 * finishes with method_41821. Every keyframe uses the same class_7179.class_7181.field_37884
 * constant, and every channel starts and ends at (0, 0, 0). IDLE and SNEAK change only the second
 * argument of method_41829, and JUMP only the first. The part names must match the parts of
 * whatever model these are applied to.
 */
package nordavel.modid.client.animations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

@Environment(EnvType.CLIENT)
public class CanineTailModelAnimation {
	/**
	 * The value passed to method_41818, 3.2609, exceeds every keyframe time here; the latest is
	 * 3.1703. On the first swing each segment peaks no earlier and further than the one before:
	 * tail 15 at 0.3623, tail_mid 25 at 0.4529, tail_tip 30 at 0.4529. On the return the lowest
	 * points run tail -45 at 1.9928, tail_mid -27.5 at 2.0833 and tail_tip -27.5 at 2.1739, so the
	 * tip trails the base.
	 */
	public static final class_7184 IDLE = class_7184.class_7185.method_41818(3.2609f).method_41817()
		.method_41820("tail",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.3623f,
						class_7187.method_41829(0, 15, 0),
						class_7179.class_7181.field_37884),
					new class_7186(1.2681f,
						class_7187.method_41829(0, -20, 0),
						class_7179.class_7181.field_37884),
					new class_7186(1.9928f,
						class_7187.method_41829(0, -45 , 0),
						class_7179.class_7181.field_37884),
					new class_7186(2.8080f,
						class_7187.method_41829(0, -22.5f, 0),
						class_7179.class_7181.field_37884),
					new class_7186(3.1703f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41820("tail_mid",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0000f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.4529f,
						class_7187.method_41829(0, 25, 0),
						class_7179.class_7181.field_37884),
					new class_7186(2.0833f,
						class_7187.method_41829(0, -27.5f, 0),
						class_7179.class_7181.field_37884),
					new class_7186(2.9891f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41820("tail_tip",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0000f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.4529f,
						class_7187.method_41829(0, 30, 0),
						class_7179.class_7181.field_37884),
					new class_7186(2.1739f,
						class_7187.method_41829(0, -27.5f, 0),
						class_7179.class_7181.field_37884),
					new class_7186(2.9891f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41821();

	/**
	 * SNEAK is IDLE at four times the speed, with the same angles and with every keyframe time and
	 * the length divided by 4. For example, 1.2681 / 4 = 0.317, 2.9891 / 4 = 0.7473 and 3.2609 / 4
	 * = 0.8152, and 0.11320 equals the 0.1132 used for tail_tip. Retiming IDLE means rescaling
	 * these times to keep the two in step.
	 */
	public static final class_7184 SNEAK = class_7184.class_7185.method_41818(0.8152f).method_41817()
		.method_41820("tail",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.0906f,
						class_7187.method_41829(0, 15, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.317f,
						class_7187.method_41829(0, -20, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.4982f,
						class_7187.method_41829(0, -45 , 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.7020f,
						class_7187.method_41829(0, -22.5f, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.7926f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41820("tail_mid",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0000f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.11320f,
						class_7187.method_41829(0, 25, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.5208f,
						class_7187.method_41829(0, -27.5f, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.7473f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41820("tail_tip",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0000f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.1132f,
						class_7187.method_41829(0, 30, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.5435f,
						class_7187.method_41829(0, -27.5f, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.7473f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41821();

	/**
	 * JUMP skips the method_41817 call that IDLE and SNEAK make. All its channels reach zero by
	 * 0.7083, which leaves 0.2917 of the length 1 with no further keyframes. The tail dips to -15
	 * at 0.1667, tail_mid rises to 32.5 at 0.5, and tail_tip swings from 12.5 at 0.2917 to -22.5
	 * at 0.625, so the motion travels down the tail.
	 */
	public static final class_7184 JUMP = class_7184.class_7185.method_41818(1f)
		.method_41820("tail",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.1667f,
						class_7187.method_41829(-15f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.4167f,
						class_7187.method_41829(5f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.7083f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41820("tail_mid",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.25f,
						class_7187.method_41829(12.5f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.5f,
						class_7187.method_41829(32.5f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.5833f,
						class_7187.method_41829(15f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.7083f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41820("tail_tip",
			new class_7179(class_7179.class_7183.field_37887,
				new class_7186[]{new class_7186(0.0f,
					class_7187.method_41829(0, 0, 0),
					class_7179.class_7181.field_37884),
					new class_7186(0.2917f,
						class_7187.method_41829(12.5f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.5f,
						class_7187.method_41829(-15f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.625f,
						class_7187.method_41829(-22.5f, 0, 0),
						class_7179.class_7181.field_37884),
					new class_7186(0.7083f,
						class_7187.method_41829(0, 0, 0),
						class_7179.class_7181.field_37884)}))
		.method_41821();
}
