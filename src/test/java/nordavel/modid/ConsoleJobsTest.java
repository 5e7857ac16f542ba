/*
 * Drives the mod end to end through console lines: each test hands text to Launcher.run with a
 * world folder, then checks exact fragments of everything printed. play joins its lines with
 * newlines and appends quit so the session ends. launch passes raw arguments with empty input.
 * Within one test, every play call shares the same world folder, so a later session reloads what
 * an earlier one saved. The tests cover commands, saving, sync packets, the customizer screen, the
 * species key, render layers, the skin mixin and tail poses.
 */
package nordavel.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs as a player runs them: lines typed into the console that the launcher starts, with the
 * mixin applied and a fresh game each time.
 */
class ConsoleJobsTest {
    /**
     * The exact line /nordavel get prints when the player has no stored entry; tests compare
     * against it after clear or Reset.
     */
    private static final String DEFAULT_ENTRY = "Category: None | Species: default | Variant: default | Ears: normal | Eyes: default | Markings: none & none";

    /**
     * JUnit makes a new directory for each test method, and every play call inside that test
     * reuses it; entriesAreSavedWithTheWorld relies on this to reload its own save.
     */
    @TempDir
    Path world;

    /**
     * Runs with the given arguments and no console input, and returns all printed text decoded as
     * UTF-8; used where no typed lines are wanted, such as the --datagen run.
     */
    static String launch(String... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(args, new ByteArrayInputStream(new byte[0]), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Because quit is always appended, the output also ends with the shutdown lines, which
     * customizerRowsWrapFallBackAndCancelReverts checks with endsWith.
     */
    static String play(Path world, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] input = (String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8);
        Launcher.run(new String[]{"--world", world.toString()}, new ByteArrayInputStream(input), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private String play(String... lines) throws Exception {
        return play(world, lines);
    }

    /**
     * Counts occurrences with split and limit -1, which keeps trailing empty pieces: "xAyA" split
     * on "A" gives 3 pieces, so 2 matches. Pattern.quote keeps dots and other regex characters in
     * part literal.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * One session shows that every entrypoint registered its part: the command answers, the
     * default canine head and tail layers draw 288 and 96 vertices, and K opens the customizer.
     */
    @Test
    void loadingRegistersCommandsReceiversKeysAndLayers() throws Exception {
        String out = play("/nordavel get", "/nordavel set canine", "render", "key K");
        assertTrue(out.contains(DEFAULT_ENTRY), out);
        assertTrue(out.contains("Player: model default, skin nordavel:textures/entity/canine/default/default/skin.png"), out);
        assertTrue(out.contains("nordavel:textures/entity/canine/default/default/head.png: 288 vertices"), out);
        assertTrue(out.contains("nordavel:textures/entity/canine/default/default/tail.png: 96 vertices"), out);
        assertTrue(out.contains("Pressed Open Character Customizer (Nordavel)\nScreen opened: NordavelCustomizerScreen"), out);
        // "(missing)" marks a texture that was not found, as in the crocodilian eye_spots_tail
        // case in layersDrawSpeciesHeadsTailsAndOverlays, so none may appear here.
        assertFalse(out.contains("(missing)") || out.contains("[error]"), out);
    }

    @Test
    void dataGeneratorEntrypointRunsInsteadOfTheGame() throws Exception {
        // With --datagen the whole output is this single line, so no game session output appears.
        String out = launch("--world", world.toString(), "--datagen");
        assertEquals("Data generation: 1 entrypoint(s) ran\n", out);
    }

    @Test
    void setStoresTheEntryWithSpeciesEarDefaultsAndRejectsUnknownSpecies() throws Exception {
        // Arguments are stored lowercased, an omitted sub-species or variant becomes default,
        // crocodilians get ears none, and eyes set earlier survive a later set. A rejected set
        // leaves the crocodilian entry unchanged, as the following get shows.
        String out = play("/nordavel set canine", "/nordavel get", "/nordavel eyes amber", "/nordavel set crocodilian Nile Green",
                "/nordavel set bogus", "/nordavel get", "tab /nordavel set ", "tab /nordavel set c");
        assertTrue(out.contains("Category: Canine | Species: default | Variant: default | Ears: normal"), out);
        assertTrue(out.contains("Set Player to Crocodilian (nile - green)"), out);
        assertTrue(out.contains("[error] Unknown species category!\nCategory: Crocodilian | Species: nile | Variant: green | Ears: none | Eyes: amber | Markings: none & none"), out);
        // Completing after "set " lists all five species names, lowercase and sorted; after "set
        // c" only the two beginning with c remain.
        assertTrue(out.contains("Suggestions: canine, crocodilian, deer, feline, none\nSuggestions: canine, crocodilian\n"), out);
    }

    @Test
    void eyesAndMarkingsChangeOneFieldAndNeedASpecies() throws Exception {
        // eyes red comes before any species is set; the final get shows only the later values,
        // each stored lowercase in its own field.
        String out = play("/nordavel eyes red", "/nordavel set canine fox", "/nordavel eyes Blue", "/nordavel marking1 socks",
                "/nordavel marking2 mask", "/nordavel get");
        assertTrue(out.contains("Set eye color to: blue\nSet marking 1 to: socks\nSet marking 2 to: mask"), out);
        assertTrue(out.contains("Category: Canine | Species: fox | Variant: default | Ears: normal | Eyes: blue | Markings: socks & mask"), out);
    }

    @Test
    void clearRemovesTheEntryAndMenuShowsItsHint() throws Exception {
        String out = play("/nordavel set deer", "/nordavel clear", "/nordavel get", "/nordavel menu");
        // clear prints its message, the next get shows the default entry, and menu prints only the
        // key hint.
        assertTrue(out.contains("Removed species model.\n" + DEFAULT_ENTRY + "\nPress [K] to open the Character Customizer!"), out);
    }

    @Test
    void entriesAreSavedWithTheWorld() throws Exception {
        // The first session stores entries for the local player and Steve; the second session in
        // the same folder reads them back from the saved data file.
        play("/nordavel set canine wolf black", "join Steve", "as Steve /nordavel set crocodilian");
        assertTrue(Files.exists(world.resolve("data/nordavel_player_species.dat")));
        String out = play("/nordavel get", "join Steve", "as Steve /nordavel get");
        assertTrue(out.contains("Category: Canine | Species: wolf | Variant: black"), out);
        // Steve's crocodilian entry had no sub-species or variant, so both load as default, with
        // ears none.
        assertTrue(out.contains("Category: Crocodilian | Species: default | Variant: default | Ears: none"), out);
    }

    @Test
    void syncFollowsJoinRespawnAndWorldChange() throws Exception {
        // Steve and the local player each set species while travelling and respawning; the
        // assertions pin the order of sync packets and render lines around each event.
        String out = play("join Steve", "as Steve /nordavel set crocodilian", "render Steve", "travel Steve",
                "as Steve /nordavel set canine fox", "travel", "render Steve", "respawn", "as Steve /nordavel get");
        assertTrue(out.contains("Steve: model default, skin nordavel:textures/entity/crocodilian/default/default/skin.png"), out);
        // the world change sends Steve's entry to Steve alone, and the local player's to Steve once it follows
        assertTrue(out.contains("Steve moved to the_nether\n[Steve] <- nordavel:sync_species (67 bytes)\n[Steve] <- nordavel:sync_species (60 bytes)\nSet"), out);
        // After the local player changes world, one packet goes to Steve before Steve is drawn
        // again.
        assertTrue(out.contains("Player moved to the_nether\n[Steve] <- nordavel:sync_species (62 bytes)\nSteve: model default, skin nordavel:textures/entity/crocodilian"), out);
        // respawn sends every stored entry to the player again
        assertTrue(out.contains("Player respawned in overworld\nCategory: Canine | Species: fox"), out);
    }

    @Test
    void syncAllToPlayerSendsStoredEntriesOnly() throws Exception {
        // Each join sends sync packets to the joining player; after the local player sets canine,
        // Alex's join sends two packets to Alex and one to Steve.
        String out = play("join Steve", "/nordavel set canine", "join Alex");
        assertTrue(out.contains("Steve joined the game\n[Steve] <- nordavel:sync_species (62 bytes)\n[Steve] <- nordavel:sync_species (64 bytes)\nSet"), out);
        assertTrue(out.contains("Alex joined the game\n[Alex] <- nordavel:sync_species (64 bytes)\n[Alex] <- nordavel:sync_species (62 bytes)\n[Steve] <- nordavel:sync_species (62 bytes)\n"), out);
    }

    @Test
    void customizerAppliesTheChosenRows() throws Exception {
        Path png = world.resolve("screen.png");
        // K opens the screen; a trailing number on click picks that row's button, so "> 2" to ">
        // 4" step rows two to four. From None, one step each gives Canine, Fox, Arctic and Amber,
        // and the render before Apply already shows the fox arctic skin.
        String out = play("key K", "click >", "click > 2", "click > 3", "click > 4", "render", "screen " + png, "click Apply & Save", "/nordavel get");
        assertTrue(out.contains("Buttons: [<] [Canine] [>] [<] [Fox] [>] [<] [Arctic] [>] [<] [Amber] [>] [<] [>] [Apply & Save] [Reset] [Cancel]"), out);
        assertTrue(out.contains("Player: model default, skin nordavel:textures/entity/canine/fox/arctic/skin.png"), out);
        assertTrue(out.contains("Screen closed\nCategory: Canine | Species: fox | Variant: arctic | Ears: normal | Eyes: amber"), out);
        assertEquals(960, ImageIO.read(png.toFile()).getWidth());
    }

    @Test
    void customizerRowsWrapFallBackAndCancelReverts() throws Exception {
        // Husky is not a known sub-species here, so the screen opens on Wolf, Default, Default. "<
        // 2" wraps the species row to Fox, "< 3" wraps the coat row to Blue, and "> 4" moves the
        // eyes from Default to Amber.
        String out = play("/nordavel set canine husky arctic", "key K", "click < 2", "click < 3", "click > 4", "click Cancel", "render",
                "key K", "click > 2", "key ESCAPE", "render", "/nordavel set crocodilian", "key K", "click <", "click Reset", "/nordavel get");
        // an unknown sub-species or coat opens at index 0; stepping back wraps to the end of each list
        assertTrue(out.contains("[<] [Canine] [>] [<] [Wolf] [>] [<] [Default] [>] [<] [Default] [>]"), out);
        assertTrue(out.contains("[<] [Canine] [>] [<] [Fox] [>] [<] [Blue] [>] [<] [Amber] [>]"), out);
        // Escape reverts the preview as Cancel does
        assertEquals(2, count(out, "Screen closed\nPlayer: model default, skin nordavel:textures/entity/canine/husky/arctic/skin.png"), out);
        // a species with no category opens at NONE, whose rows are hidden; < from NONE wraps to Canine
        assertTrue(out.contains("Buttons: [<] [None] [>] [<] [>] [Apply & Save] [Reset] [Cancel]\nButtons: [<] [Canine] [>] [<] [Wolf]"), out);
        // Reset leaves the default entry, so the last get before quit prints DEFAULT_ENTRY,
        // followed by the leave and save lines.
        assertTrue(out.endsWith(DEFAULT_ENTRY + "\nPlayer left the game\nSaved the world\n"), out);
    }

    @Test
    void customizerRotatesByButtonsAndDrag() throws Exception {
        Path before = world.resolve("a.png");
        Path dragged = world.resolve("b.png");
        Path turned = world.resolve("c.png");
        // drag 60 and the fifth < button, the unlabelled pair, each change the drawn preview; the
        // test checks only that each screenshot differs from the previous one.
        play("/nordavel set canine", "key K", "screen " + before, "drag 60", "screen " + dragged, "click < 5", "screen " + turned);
        byte[] first = Files.readAllBytes(before);
        byte[] second = Files.readAllBytes(dragged);
        assertFalse(java.util.Arrays.equals(first, second));
        assertFalse(java.util.Arrays.equals(second, Files.readAllBytes(turned)));
    }

    @Test
    void speciesActionKeyPlaysTheCanineSound() throws Exception {
        // DOWN plays a sound only for canine entries. Fox and wolf each give that animal's ambient
        // sound, and the crocodilian press gives none, which the final find checks.
        String out = play("/nordavel set canine fox", "key DOWN", "/nordavel set canine wolf", "key DOWN", "/nordavel set crocodilian", "key DOWN");
        // Captures the animal name and the pitch. The position and world are where the local
        // player stands in these sessions.
        Matcher sounds = Pattern.compile("Sound minecraft:entity\\.(\\w+)\\.ambient \\(players\\) at 0\\.50, 64\\.00, 0\\.50 in overworld, volume 1\\.00, pitch ([0-9.]+)").matcher(out);
        for (String animal : List.of("fox", "wolf")) {
            assertTrue(sounds.find(), out);
            assertEquals(animal, sounds.group(1));
            float pitch = Float.parseFloat(sounds.group(2));
            // The pitch is allowed to vary, but only between 0.9 and 1.1.
            assertTrue(pitch >= 0.9F && pitch <= 1.1F, out);
        }
        assertFalse(sounds.find(), out);
    }

    @Test
    void layersDrawSpeciesHeadsTailsAndOverlays() throws Exception {
        String out = play("/nordavel set canine fox", "/nordavel marking1 socks", "/nordavel marking2 eye_spots", "/nordavel eyes amber", "render",
                "/nordavel set crocodilian", "render", "/nordavel set feline", "render");
        String texture = "nordavel:textures/entity/";
        // The fox head draws 264 vertices, against 288 for the default canine. Eyes and each
        // marking are drawn again over that same head mesh.
        assertTrue(out.contains(texture + "canine/fox/default/head.png: 264 vertices"), out);
        assertTrue(out.contains(texture + "canine/eyes/amber.png: 264 vertices"), out);
        assertTrue(out.contains(texture + "canine/markings/socks_head.png: 264 vertices"), out);
        assertTrue(out.contains(texture + "canine/markings/eye_spots_head.png: 264 vertices"), out);
        assertTrue(out.contains(texture + "canine/markings/socks_tail.png: 96 vertices"), out);
        // Before the switch to crocodilian, the canine tail draws socks_tail but no
        // eye_spots_tail.
        assertFalse(out.substring(0, out.indexOf("Set Player to Crocodilian")).contains("eye_spots_tail"), out);
        assertTrue(out.contains(texture + "crocodilian/default/default/head.png: 168 vertices"), out);
        assertTrue(out.contains(texture + "crocodilian/eyes/amber.png: 168 vertices"), out);
        // The crocodilian tail still asks for the eye_spots tail texture and draws it marked
        // missing, with 264 vertices.
        assertTrue(out.contains(texture + "crocodilian/markings/eye_spots_tail.png (missing): 264 vertices"), out);
        // Felines get only the skin swap: the skin draws 144 vertices, and no head layer comes
        // after the last feline line.
        assertTrue(out.contains("Player: model default, skin " + texture + "feline/default/default/skin.png\n  " + texture + "feline/default/default/skin.png: 144 vertices"), out);
        assertFalse(out.substring(out.lastIndexOf("feline")).contains("head.png"), out);
    }

    @Test
    void mixinSwapsTheSkinAndForcesTheDefaultModelForCrocodilians() throws Exception {
        // A slim player keeps the slim model with a canine skin, but a crocodilian entry forces
        // the default model along with its skin.
        String out = play("join Steve slim", "render Steve", "as Steve /nordavel set crocodilian", "render Steve", "as Steve /nordavel set canine", "render Steve");
        assertTrue(out.contains("Steve: model slim, skin minecraft:textures/entity/player/slim/alex.png"), out);
        assertTrue(out.contains("Steve: model default, skin nordavel:textures/entity/crocodilian/default/default/skin.png"), out);
        assertTrue(out.contains("Steve: model slim, skin nordavel:textures/entity/canine/default/default/skin.png"), out);
    }

    @Test
    void tailsMoveWithEveryPose() throws Exception {
        String out = play("/nordavel set canine", "render", "pose walk", "tick 5", "render", "pose sneak", "render", "pose swim", "render",
                "/nordavel set crocodilian", "pose fly", "render", "pose swim", "render", "pose stand", "render");
        List<String> tails = out.lines().filter(line -> line.contains("/tail.png")).toList();
        // Seven renders give seven tail lines, and each differs from the one before, so every pose
        // change and the five walking ticks move the tail.
        assertEquals(7, tails.size(), out);
        for (int i = 1; i < tails.size(); i++) {
            assertFalse(tails.get(i).equals(tails.get(i - 1)), out);
        }
        assertFalse(out.contains("[error]"), out);
        // one model draws every player, yet each tail eases from its own last pose
        for (String species : List.of("canine", "crocodilian")) {
            String steve = "as Steve /nordavel set " + species;
            // Each run gets its own subfolder, so the two sessions start with no saved entries. If
            // the local player's swim render changed Steve's tail, the two last tail lines would
            // differ.
            String alone = play(world.resolve(species + "1"), "join Steve", steve, "render Steve");
            String afterLocal = play(world.resolve(species + "2"), "join Steve", steve, "/nordavel set " + species, "pose swim", "render", "render Steve");
            assertEquals(lastTail(alone), lastTail(afterLocal), afterLocal);
        }
    }

    private static String lastTail(String out) {
        // Keeping the second of each pair leaves the last tail line; orElseThrow fails the test if
        // no tail was drawn.
        return out.lines().filter(line -> line.contains("/tail.png")).reduce((first, second) -> second).orElseThrow();
    }
}
