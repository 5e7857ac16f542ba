// Stand-in for the Fabric API (not served here): server-side custom packet receivers and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.MinecraftServer;
import net.minecraft.ServerPlayNetworkHandler;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        player.networkHandler.sendPacket(channel, buf);
    }

    /**
     * Called by the game for each custom packet a client sends; packets on a channel with no
     * receiver are dropped.
     */
    public static void receive(MinecraftServer server, ServerPlayNetworkHandler handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver != null) {
            receiver.receive(server, handler.method_32311(), handler, buf, handler);
        }
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, ServerPlayNetworkHandler handler, class_2540 buf, PacketSender responseSender);
    }
}
