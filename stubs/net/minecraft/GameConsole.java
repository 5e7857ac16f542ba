// Stand-in for Minecraft 1.20.1 (host program, not served here): the console game, an integrated server and one client driven by typed lines.
package net.minecraft;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

/**
 * Runs an integrated server and one client on the calling thread, fed by typed lines: after each
 * line runTasks drains both task queues in turn until one pass finds them empty, where the game
 * runs the two on separate threads with their own tick loops. Neither side ticks on its own here;
 * only the tick and key commands tick the client, and the server is never ticked.
 */
public final class GameConsole {
    private static final String LOCAL_PLAYER = "Player";

    private final MinecraftServer server;
    private final class_310 client;
    private final PrintStream out;
    private final Map<String, String> language = new HashMap<>();
    private final Set<String> loadedLanguages = new HashSet<>();

    private GameConsole(Path world, PrintStream out) {
        this.out = out;
        this.server = new MinecraftServer(world, out);
        this.client = new class_310(out);
    }

    public static void run(Path world, InputStream in, PrintStream out) throws IOException {
        GameConsole console = new GameConsole(world, out);
        out.println("Nordavel console, world " + world + ". Type quit to leave.");
        console.client.connect(console.server, LOCAL_PLAYER);
        console.runTasks();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null && !line.trim().equals("quit"); line = reader.readLine()) {
            if (!line.isBlank()) {
                try {
                    console.handle(line.stripLeading());
                } catch (RuntimeException e) {
                    out.println("[error] " + e);
                }
                console.runTasks();
            }
        }
        class_3222 player = console.localPlayer();
        console.client.disconnect();
        console.server.leave(player);
        console.server.save();
    }

    private void runTasks() {
        while (server.runTasks() | client.runTasks()) {
            // a task may queue more on the other side
        }
    }

    /**
     * The line as typed, less leading blanks; only tab keeps trailing ones, where they matter.
     */
    private void handle(String typed) throws IOException {
        String line = typed.strip();
        String verb = line.split(" ")[0];
        String rest = line.substring(verb.length()).trim();
        if (line.startsWith("/")) {
            server.runCommand(localPlayer(), line.substring(1));
            return;
        }
        switch (verb) {
            case "as" -> {
                String command = rest.substring(rest.indexOf(' ') + 1).trim();
                if (!command.startsWith("/")) {
                    throw new IllegalArgumentException("Usage: as NAME /command");
                }
                server.runCommand(player(rest.split(" ")[0]), command.substring(1));
            }
            case "tab" -> {
                String partial = typed.substring(verb.length()).stripLeading();
                List<String> suggestions = server.suggest(localPlayer(), partial.startsWith("/") ? partial.substring(1) : partial);
                out.println(suggestions.isEmpty() ? "No suggestions" : "Suggestions: " + String.join(", ", suggestions));
            }
            case "join" -> server.join(rest.split(" ")[0], rest.endsWith(" slim"), null);
            case "respawn" -> server.respawn(rest.isEmpty() ? localPlayer() : player(rest));
            case "travel" -> server.travel(rest.isEmpty() ? localPlayer() : player(rest));
            case "key" -> pressKey(rest);
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    client.tick();
                    runTasks();
                }
            }
            case "click" -> click(rest);
            case "drag" -> {
                class_437 screen = openScreen();
                // from the middle of the customizer's preview card (left card, 166 wide, from centre - 188)
                boolean handled = screen.method_25403(screen.field_22789 / 2.0 - 105, screen.field_22790 / 2.0, 0, Double.parseDouble(rest), 0);
                out.println(handled ? "Dragged " + rest + " px across the preview" : "The drag was not taken");
            }
            case "screen" -> drawScreen(rest);
            case "render" -> render(rest);
            case "pose" -> pose(rest);
            default -> out.println("Unknown input: " + line + " (try /command, as, tab, join, respawn, travel, key, tick, click, drag, screen, render, pose, quit)");
        }
    }

    private class_3222 localPlayer() {
        return server.getPlayer(client.field_1724.method_5667());
    }

    private class_3222 player(String name) {
        class_3222 player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " is online");
        }
        return player;
    }

    private class_437 openScreen() {
        if (client.currentScreen == null) {
            throw new IllegalStateException("No screen is open");
        }
        return client.currentScreen;
    }

    private void pressKey(String name) {
        int code = name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : switch (name.toUpperCase(Locale.ROOT)) {
            case "UP" -> GLFW.GLFW_KEY_UP;
            case "DOWN" -> GLFW.GLFW_KEY_DOWN;
            case "LEFT" -> GLFW.GLFW_KEY_LEFT;
            case "RIGHT" -> GLFW.GLFW_KEY_RIGHT;
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            default -> -1;
        };
        class_304 binding = KeyBindingHelper.getKeyBindings().stream().filter(key -> key.getCode() == code).findFirst().orElse(null);
        // as in the game, an open screen takes the keys and no binding is pressed
        if (client.currentScreen != null) {
            out.println("Pressed " + name + " on " + client.currentScreen.getClass().getSimpleName());
            client.currentScreen.method_25404(code, 0, 0);
        } else if (binding == null) {
            out.println("Nothing is bound to " + name);
        } else {
            binding.press();
            out.println("Pressed " + translate(binding.getTranslationKey()) + " (" + translate(binding.getCategory()) + ")");
        }
        client.tick();
        runTasks();
        showButtons();
    }

    /**
     * Loads only the en_us file of the namespace taken from the key's second dot-separated part,
     * once per namespace on first use, and returns the key itself when no entry matches, as the
     * game's own lookup does for a missing translation.
     */
    private String translate(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        if (loadedLanguages.add(namespace)) {
            InputStream in = GameConsole.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            if (in != null) {
                @SuppressWarnings("unchecked")
                Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                language.putAll(entries);
            }
        }
        return language.getOrDefault(key, key);
    }

    /**
     * click LABEL [N]: the Nth visible button with that label.
     */
    private void click(String rest) {
        int index = 1;
        String label = rest;
        if (rest.matches(".+ \\d+")) {
            index = Integer.parseInt(rest.substring(rest.lastIndexOf(' ') + 1));
            label = rest.substring(0, rest.lastIndexOf(' '));
        }
        String wanted = label;
        List<class_4185> buttons = openScreen().getButtons().stream()
                .filter(button -> button.field_22764 && button.getMessage().getString().equals(wanted)).toList();
        if (index < 1 || index > buttons.size()) {
            out.println("No visible button " + label + (index > 1 ? " #" + index : ""));
            return;
        }
        buttons.get(index - 1).onPress();
        runTasks();
        showButtons();
    }

    private void showButtons() {
        if (client.currentScreen != null) {
            out.println("Buttons: " + client.currentScreen.getButtons().stream().filter(button -> button.field_22764)
                    .map(button -> "[" + button.getMessage().getString() + "]").collect(Collectors.joining(" ")));
        }
    }

    private void drawScreen(String file) throws IOException {
        class_437 screen = openScreen();
        class_332 context = new class_332(screen.field_22789, screen.field_22790, 2);
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        immediate.target = context::drawQuads;
        try {
            screen.method_25394(context, -1, -1, 1.0F);
        } finally {
            immediate.target = (layer, vertices) -> { };
        }
        ImageIO.write(context.image, "png", new File(file));
        out.println("Drew " + screen.getClass().getSimpleName() + " into " + file);
    }

    /**
     * render [NAME]: the player as this client draws it, one line per texture.
     */
    private void render(String name) {
        class_742 player = client.field_1724;
        if (!name.isEmpty()) {
            class_3222 target = player(name);
            class_3222 local = localPlayer();
            if (target != local && !PlayerLookup.tracking(local).contains(target)) {
                out.println(name + " is not in view");
                return;
            }
            player = target == local ? player : new class_742(target.method_5667(), name, target.slim);
        }
        out.println(player.method_5477().getString() + ": model " + player.method_3121() + ", skin " + player.method_3117());
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        immediate.target = (layer, vertices) -> out.println("  " + describe(layer.texture(), vertices));
        try {
            client.method_1561().method_3954(player, 0.0, 0.0, 0.0, 0.0F, 1.0F, new class_4587(), immediate, 0xF000F0);
            immediate.method_22993();
        } finally {
            immediate.target = (layer, vertices) -> { };
        }
    }

    private static String describe(class_2960 texture, List<Vector3f> vertices) {
        Vector3f min = new Vector3f(Float.MAX_VALUE);
        Vector3f max = new Vector3f(-Float.MAX_VALUE);
        vertices.forEach(vertex -> {
            min.min(vertex);
            max.max(vertex);
        });
        boolean missing = GameConsole.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null;
        return String.format(Locale.ROOT, "%s%s: %d vertices, x %.3f..%.3f, y %.3f..%.3f, z %.3f..%.3f", texture, missing ? " (missing)" : "",
                vertices.size(), min.x, max.x, min.y, max.y, min.z, max.z);
    }

    private void pose(String pose) {
        if (!List.of("stand", "walk", "sneak", "swim", "fly").contains(pose)) {
            throw new IllegalArgumentException("Usage: pose stand|walk|sneak|swim|fly");
        }
        class_742 player = client.field_1724;
        player.limbDistance = pose.equals("walk") ? 1.0F : 0.0F;
        player.sneaking = pose.equals("sneak");
        player.swimming = pose.equals("swim");
        player.touchingWater = pose.equals("swim");
        player.fallFlying = pose.equals("fly");
        out.println("Pose: " + pose);
    }
}
