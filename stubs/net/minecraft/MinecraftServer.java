// Stand-in for Minecraft 1.20.1 (host program, not served here): the integrated server: an overworld and a nether, the online players, commands and the task queue.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

/**
 * Holds just an overworld and a nether, with no tick loop, so players, worlds and commands change
 * only through the calls below.
 */
public class MinecraftServer extends ThreadExecutor {
    private final PrintStream out;
    private final class_3218 overworld;
    private final class_3218 nether;
    private final List<class_3222> players = new ArrayList<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path worldDirectory, PrintStream out) {
        this.out = out;
        this.overworld = new class_3218(this, "overworld", worldDirectory.resolve("data"), out);
        this.nether = new class_3218(this, "the_nether", worldDirectory.resolve("DIM-1").resolve("data"), out);
        // The registry access argument is null here, while the game passes a real one to Fabric's
        // command callback, so a callback that reads it gets null.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.RegistrationEnvironment.INTEGRATED);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public List<class_3222> getPlayers() {
        return players;
    }

    public class_3222 getPlayer(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_3222 getPlayer(String name) {
        return players.stream().filter(player -> player.method_5477().getString().equals(name)).findFirst().orElse(null);
    }

    /**
     * A player joins with the offline-mode UUID of its name; client is the local client, or null
     * for another player.
     */
    public class_3222 join(String name, boolean slim, class_310 client) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(overworld, uuid, name, slim);
        player.networkHandler = new ServerPlayNetworkHandler(player, client, out);
        players.add(player);
        out.println(name + " joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.networkHandler, player.networkHandler, this);
        return player;
    }

    public void leave(class_3222 player) {
        players.remove(player);
        out.println(player.method_5477().getString() + " left the game");
    }

    /**
     * After death: a new player object with the same connection, at the overworld spawn.
     */
    public void respawn(class_3222 oldPlayer) {
        // Always places the new player in the overworld, whereas the game uses the player's spawn
        // point and its dimension.
        class_3222 newPlayer = new class_3222(overworld, oldPlayer.method_5667(), oldPlayer.method_5477().getString(), oldPlayer.slim);
        newPlayer.networkHandler = oldPlayer.networkHandler;
        newPlayer.networkHandler.setPlayer(newPlayer);
        players.set(players.indexOf(oldPlayer), newPlayer);
        out.println(newPlayer.method_5477().getString() + " respawned in " + overworld.getName());
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, false);
    }

    /**
     * Moves the player between the overworld and the nether.
     */
    public void travel(class_3222 player) {
        class_3218 origin = (class_3218) player.method_37908();
        class_3218 destination = origin == overworld ? nether : overworld;
        player.setWorld(destination);
        out.println(player.method_5477().getString() + " moved to " + destination.getName());
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
    }

    public void runCommand(class_3222 player, String command) {
        class_2168 source = new class_2168(player, out);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    public List<String> suggest(class_3222 player, String command) {
        return dispatcher.getCompletionSuggestions(dispatcher.parse(command, new class_2168(player, out))).join()
                .getList().stream().map(Suggestion::getText).toList();
    }

    public void save() throws IOException {
        overworld.method_17983().save();
        nether.method_17983().save();
        out.println("Saved the world");
    }
}
