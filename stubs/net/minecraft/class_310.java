// Stand-in for Minecraft 1.20.1 (host program, not served here): MinecraftClient, the client: its player, screen, renderers, connection and task queue.
package net.minecraft;

import java.io.PrintStream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 extends ThreadExecutor {
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;

    private static class_310 instance;

    public class_742 field_1724;
    public class_437 currentScreen;
    public final TextRenderer textRenderer = new TextRenderer();
    private final PrintStream out;
    private final class_898 entityRenderDispatcher = new class_898(new class_5599());
    private final BufferBuilders bufferBuilders = new BufferBuilders();
    private ClientPlayNetworkHandler networkHandler;

    public class_310(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Joins the integrated server as the local player.
     */
    public void connect(MinecraftServer server, String name) {
        class_3222 player = server.join(name, false, this);
        networkHandler = new ClientPlayNetworkHandler(server, player.method_5667());
        field_1724 = new class_742(player.method_5667(), name, false);
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        field_1724 = null;
        networkHandler = null;
    }

    public ClientPlayNetworkHandler getNetworkHandler() {
        return networkHandler;
    }

    /**
     * Unlike the game client, this stub calls no removed() on the old screen, always sizes the new
     * one to a fixed 480 by 270, and prints the change; the game may open its title or death
     * screen when asked for none.
     */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
        out.println(screen == null ? "Screen closed" : "Screen opened: " + screen.getClass().getSimpleName());
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public BufferBuilders method_22940() {
        return bufferBuilders;
    }

    /**
     * One client tick; the player does not age while a pausing screen is open.
     */
    public void tick() {
        if (field_1724 != null && (currentScreen == null || !currentScreen.method_25421())) {
            field_1724.age++;
            field_1724.limbAngle += field_1724.limbDistance;
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public static class BufferBuilders {
        private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();

        public class_4597.class_4598 method_23000() {
            return entityVertexConsumers;
        }
    }
}
