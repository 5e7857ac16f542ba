// Stand-in for the Fabric API (not served here): fired when a joining player is ready to receive packets.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.MinecraftServer;
import net.minecraft.ServerPlayNetworkHandler;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(Join.class);

    public interface Join {
        void onPlayReady(ServerPlayNetworkHandler handler, PacketSender sender, MinecraftServer server);
    }
}
