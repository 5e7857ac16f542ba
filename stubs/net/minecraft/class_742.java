// Stand-in for Minecraft 1.20.1 (host program, not served here): AbstractClientPlayerEntity, a player as the client sees it: its skin and arm model.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1309 {
    private final boolean slim;

    public class_742(UUID uuid, String name, boolean slim) {
        super(uuid, name, null);
        this.slim = slim;
    }

    public class_2960 method_3117() {
        return new class_2960("minecraft", slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }

    public String method_3121() {
        return slim ? "slim" : "default";
    }
}
