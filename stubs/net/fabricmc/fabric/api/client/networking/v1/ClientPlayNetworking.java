// Stand-in for the Fabric API (not served here): client-side custom packet receivers and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.ClientPlayNetworkHandler;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_310.method_1551().getNetworkHandler().sendPacket(channel, buf);
    }

    /**
     * Called by the game for each custom packet the server sends; packets on a channel with no
     * receiver are dropped.
     */
    public static void receive(class_310 client, ClientPlayNetworkHandler handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver != null) {
            receiver.receive(client, handler, buf, handler);
        }
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, ClientPlayNetworkHandler handler, class_2540 buf, PacketSender responseSender);
    }
}
