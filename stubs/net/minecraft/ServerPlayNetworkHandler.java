// Stand-in for Minecraft 1.20.1 (host program, not served here): ServerPlayNetworkHandler, one player's connection: to the local client the packet's bytes, else a printed line.
package net.minecraft;

import java.io.PrintStream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class ServerPlayNetworkHandler implements PacketSender {
    private class_3222 player;
    private final class_310 client;
    private final PrintStream out;

    public ServerPlayNetworkHandler(class_3222 player, class_310 client, PrintStream out) {
        this.player = player;
        this.client = client;
        this.out = out;
    }

    public class_3222 method_32311() {
        return player;
    }

    public void setPlayer(class_3222 player) {
        this.player = player;
    }

    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) {
        if (client != null) {
            ClientPlayNetworking.receive(client, client.getNetworkHandler(), channel, buf.copy());
        } else {
            out.println("[" + player.method_5477().getString() + "] <- " + channel + " (" + buf.readableBytes() + " bytes)");
        }
    }
}
