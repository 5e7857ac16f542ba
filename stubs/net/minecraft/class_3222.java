// Stand-in for Minecraft 1.20.1 (host program, not served here): ServerPlayerEntity, a player on the server with its connection.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1309 {
    public final boolean slim;
    public ServerPlayNetworkHandler networkHandler;

    public class_3222(class_3218 world, UUID uuid, String name, boolean slim) {
        super(uuid, name, world);
        this.slim = slim;
    }

    public void setWorld(class_3218 world) {
        this.world = world;
    }
}
