// Stand-in for Minecraft 1.20.1 (host program, not served here): ClientPlayNetworkHandler, the local client's connection to the integrated server.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class ClientPlayNetworkHandler implements PacketSender {
    private final MinecraftServer server;
    private final UUID playerUuid;

    public ClientPlayNetworkHandler(MinecraftServer server, UUID playerUuid) {
        this.server = server;
        this.playerUuid = playerUuid;
    }

    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) {
        class_3222 player = server.getPlayer(playerUuid);
        if (player != null) {
            ServerPlayNetworking.receive(server, player.networkHandler, channel, buf.copy());
        }
    }
}
