// Stand-in for the Fabric API (not served here): the event the game fires when the client leaves the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.ClientPlayNetworkHandler;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>(Disconnect.class);

    public interface Disconnect {
        void onPlayDisconnect(ClientPlayNetworkHandler handler, class_310 client);
    }
}
