// Stand-in for Minecraft 1.20.1 (host program, not served here): LivingEntity, with the Entity members the mod reads (identity, world, position, facing and pose).
package net.minecraft;

import java.util.Random;
import java.util.UUID;

/**
 * Entity state is kept in plain fields with no tick, so the position stays at 0.5, 64, 0.5 and the
 * pose flags hold whatever was last assigned, where the game updates both each tick.
 */
public class class_1309 {
    private final UUID uuid;
    private final String name;
    protected World world;
    private final GameRandom random = new GameRandom();
    public double x = 0.5;
    public double y = 64.0;
    public double z = 0.5;
    private float yaw;
    private float pitch;
    public float field_6283;
    public float field_6241;
    public float field_6259;
    public int age;
    public float limbAngle;
    public float limbDistance;
    public boolean invisible;
    public boolean sneaking;
    public boolean swimming;
    public boolean touchingWater;
    public boolean sprinting;
    public boolean fallFlying;

    public class_1309(UUID uuid, String name, World world) {
        this.uuid = uuid;
        this.name = name;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public World method_37908() {
        return world;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public GameRandom method_6051() {
        return random;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_5767() {
        return invisible;
    }

    public boolean method_18276() {
        return sneaking;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5681() {
        return swimming;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_6128() {
        return fallFlying;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /**
     * The entity's random source (Random in the game).
     */
    public static class GameRandom {
        private final Random random = new Random();

        public float method_43057() {
            return random.nextFloat();
        }
    }
}
