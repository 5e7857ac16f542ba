// Stand-in for the Fabric API (not served here): the players that track an entity, here every other player in its world.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    public static Collection<class_3222> tracking(class_1309 entity) {
        class_3218 world = (class_3218) entity.method_37908();
        return world.method_8503().getPlayers().stream()
                .filter(player -> player != entity && player.method_37908() == world)
                .toList();
    }
}
