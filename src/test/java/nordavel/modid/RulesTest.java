/*
 * Checks the rules behind the console jobs by calling the mod's classes directly, without the
 * mixin. The mod and client entrypoints run once in @BeforeAll, and every test shares one server
 * and one client over a temporary world, with their output discarded. Receiver tests write packets
 * by hand and run the pending tasks before reading the stored entry. Other tests render layers
 * into buffers that record textures and vertices, or pose tail models and compare the tip bone.
 * The remaining tests cover the customizer's drag area and the helper and animation tables.
 */
package nordavel.modid;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import nordavel.modid.client.ClientSpeciesManager;
import nordavel.modid.client.NordavelClient;
import nordavel.modid.client.animations.CanineTailModelAnimation;
import nordavel.modid.client.gui.NordavelCustomizerScreen;
import nordavel.modid.client.layer.CanineHeadLayer;
import nordavel.modid.client.layer.CanineTailLayer;
import nordavel.modid.client.layer.CrocodileHeadLayer;
import nordavel.modid.client.layer.CrocodileTailLayer;
import nordavel.modid.client.model.CanineTailModel;
import nordavel.modid.client.model.CrocodileTailModel;
import nordavel.modid.network.NordavelNetworking;
import nordavel.modid.player.NordavelPlayerData;
import nordavel.modid.player.PlayerSpeciesData;
import nordavel.modid.player.PlayerSpeciesManager;
import nordavel.modid.species.Species;
import nordavel.modid.species.SpeciesHelper;
import nordavel.modid.species.Variant;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.MinecraftServer;
import net.minecraft.class_1007;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the jobs rest on, called directly (no mixin) on one game whose mod entrypoints ran once.
 */
class RulesTest {
    /**
     * Shared by every test. ClientSpeciesManager is used through static calls as well, so each
     * test uses fresh random UUIDs to keep its entries apart from the others'.
     */
    private static MinecraftServer server;
    private static class_310 client;

    @BeforeAll
    static void start(@TempDir Path world) {
        PrintStream out = new PrintStream(OutputStream.nullOutputStream());
        new Nordavel().onInitialize();
        new NordavelClient().onInitializeClient();
        server = new MinecraftServer(world, out);
        client = new class_310(out);
    }

    /**
     * Writes the UUID, if given, and then each string in order, the order the receivers read them.
     * A null uuid is used for the customization packet sent to the server, which the receiver
     * applies to the player whose handler it came in on.
     */
    private static class_2540 packet(UUID uuid, String... strings) {
        class_2540 buf = new class_2540();
        if (uuid != null) {
            buf.method_10797(uuid);
        }
        Arrays.stream(strings).forEach(buf::method_10814);
        return buf;
    }

    @Test
    void playerDataLowercasesAndDropsNoneOrNull() {
        NordavelPlayerData data = new NordavelPlayerData();
        UUID uuid = UUID.randomUUID();
        // Every string is lowercased, "NONE" included, which becomes "none".
        data.set(uuid, Species.CANINE, "Fox", "Arctic", "Large", "Blue", "Socks", "NONE");
        assertEquals(new NordavelPlayerData.Entry(Species.CANINE, "fox", "arctic", "large", "blue", "socks", "none"), data.get(uuid));
        // Setting NONE deletes the entry rather than storing it, so getAll is empty and get falls
        // back to the default entry; setting null does the same.
        data.set(uuid, Species.NONE, "fox", "arctic", "large", "blue", "socks", "none");
        assertTrue(data.getAll().isEmpty());
        assertEquals(NordavelPlayerData.Entry.createDefault(), data.get(uuid));
        data.set(uuid, Species.CANINE, "fox", "arctic", "large", "blue", "socks", "none");
        data.set(uuid, null, "fox", "arctic", "large", "blue", "socks", "none");
        assertTrue(data.getAll().isEmpty());
    }

    @Test
    void playerDataNbtRoundTripAndFallbacks() {
        NordavelPlayerData data = new NordavelPlayerData();
        UUID stored = UUID.randomUUID();
        UUID partial = UUID.randomUUID();
        UUID unknown = UUID.randomUUID();
        data.set(stored, Species.CROCODILIAN, "nile", "green", "none", "amber", "stripes", "none");
        // Entries are saved under a "PlayerSpecies" compound keyed by UUID string; the test adds
        // hand-made keys to it before loading.
        class_2487 saved = data.method_75(new class_2487());
        class_2487 players = saved.method_10562("PlayerSpecies");
        class_2487 partialEntry = new class_2487();
        partialEntry.method_10582("Species", "CANINE");
        partialEntry.method_10582("Variant", "red");
        players.method_10566(partial.toString(), partialEntry);
        class_2487 unknownEntry = new class_2487();
        unknownEntry.method_10582("Species", "DRAGON");
        players.method_10566(unknown.toString(), unknownEntry);
        players.method_10566("not-a-uuid", partialEntry);

        NordavelPlayerData loaded = NordavelPlayerData.createFromNbt(saved);
        assertEquals(data.get(stored), loaded.get(stored));
        // An entry holding only Species and Variant loads with sub-species default, empty ears and
        // eyes, and markings none.
        assertEquals(new NordavelPlayerData.Entry(Species.CANINE, "default", "red", "", "", "none", "none"), loaded.get(partial));
        // An unknown species name still loads as a default entry that is kept in getAll, unlike
        // set with NONE. The "not-a-uuid" key is skipped, leaving 3 entries.
        assertEquals(NordavelPlayerData.Entry.createDefault(), loaded.getAll().get(unknown));
        assertEquals(3, loaded.getAll().size());
    }

    @Test
    void clientCacheLowercasesDropsNoneOrNullAndEmptiesOnDisconnect() {
        UUID uuid = UUID.randomUUID();
        // The client cache lowercases as the server data does; NONE or null removes the entry, and
        // get then returns the default.
        ClientSpeciesManager.set(uuid, Species.CANINE, "Fox", "Red", "Large", "Amber", "None", "Socks");
        assertEquals(new ClientSpeciesManager.PlayerData(Species.CANINE, "fox", "red", "large", "amber", "none", "socks"), ClientSpeciesManager.get(uuid));
        for (Species removing : Arrays.asList(Species.NONE, null)) {
            ClientSpeciesManager.set(uuid, Species.CANINE, "fox", "red", "large", "amber", "none", "socks");
            ClientSpeciesManager.set(uuid, removing, "fox", "red", "large", "amber", "none", "socks");
            assertEquals(ClientSpeciesManager.PlayerData.createDefault(), ClientSpeciesManager.get(uuid));
        }
        ClientSpeciesManager.set(uuid, Species.CANINE, "fox", "red", "large", "amber", "none", "socks");
        // Fires the registered disconnect event; isSpecies then being false shows the cache was
        // emptied.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.getNetworkHandler(), client);
        assertFalse(ClientSpeciesManager.isSpecies(uuid, Species.CANINE));
    }

    @Test
    void syncReceiverReadsTheEntryAndFallsBackToNoneForUnknownSpecies() {
        UUID uuid = UUID.randomUUID();
        ClientPlayNetworking.receive(client, null, NordavelNetworking.SYNC_SPECIES_PACKET, packet(uuid, "CANINE", "Fox", "red", "normal", "amber", "none", "socks"));
        // The client's pending tasks are run before each check, so the entry is read after any
        // work the receiver scheduled.
        client.runTasks();
        assertEquals(new ClientSpeciesManager.PlayerData(Species.CANINE, "fox", "red", "normal", "amber", "none", "socks"), ClientSpeciesManager.get(uuid));
        // An unknown species name in a sync packet removes the cached entry, so get returns the
        // default.
        ClientPlayNetworking.receive(client, null, NordavelNetworking.SYNC_SPECIES_PACKET, packet(uuid, "DRAGON", "fox", "red", "normal", "amber", "none", "socks"));
        client.runTasks();
        assertEquals(ClientSpeciesManager.PlayerData.createDefault(), ClientSpeciesManager.get(uuid));
    }

    @Test
    void customizationReceiverStoresKnownSpeciesAndDropsUnknownOnes() {
        class_3222 player = server.join("Tester", false, null);
        ServerPlayNetworking.receive(server, player.networkHandler, NordavelNetworking.C2S_UPDATE_CUSTOMIZATION, packet(null, "CANINE", "fox", "silver", "large", "blue", "none", "socks"));
        server.runTasks();
        NordavelPlayerData.Entry stored = new NordavelPlayerData.Entry(Species.CANINE, "fox", "silver", "large", "blue", "none", "socks");
        assertEquals(stored, PlayerSpeciesManager.getPlayerEntry(player));
        // The species name must match the constant exactly: lowercase "canine" is treated as
        // unknown, and the earlier entry stays stored.
        ServerPlayNetworking.receive(server, player.networkHandler, NordavelNetworking.C2S_UPDATE_CUSTOMIZATION, packet(null, "canine", "wolf", "black", "normal", "red", "none", "none"));
        server.runTasks();
        assertEquals(stored, PlayerSpeciesManager.getPlayerEntry(player));
    }

    @Test
    void layersDrawOnlyForTheirSpeciesAndVisiblePlayers() {
        class_5599 loader = new class_5599();
        class_1007 renderer = new class_1007(loader, false);
        List<class_3887<class_742, class_591<class_742>>> layers = List.of(new CanineHeadLayer(renderer, loader), new CanineTailLayer(renderer, loader),
                new CrocodileHeadLayer(renderer, loader), new CrocodileTailLayer(renderer, loader));
        class_742 player = new class_742(UUID.randomUUID(), "Guarded", false);
        // Three species, both visibility states and four layers: the first two layers draw only
        // for canine and the last two only for crocodilian, feline draws in none of them, and
        // nothing draws while invisible.
        for (Species species : List.of(Species.CANINE, Species.CROCODILIAN, Species.FELINE)) {
            for (boolean invisible : new boolean[]{false, true}) {
                ClientSpeciesManager.set(player.method_5667(), species, "wolf", "default", "normal", "default", "none", "none");
                player.invisible = invisible;
                for (int i = 0; i < layers.size(); i++) {
                    List<class_2960> drawn = new ArrayList<>();
                    class_4597.class_4598 immediate = new class_4597.class_4598();
                    immediate.target = (layer, vertices) -> drawn.add(layer.texture());
                    class_4587 matrices = new class_4587();
                    layers.get(i).method_4199(matrices, immediate, 0xF000F0, player, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
                    immediate.method_22993();
                    boolean expected = !invisible && species == (i < 2 ? Species.CANINE : Species.CROCODILIAN);
                    assertEquals(expected, !drawn.isEmpty(), species + " invisible=" + invisible + " layer " + i);
                    // Depth 1 after each call means every layer pops each matrix it pushes, even
                    // when it draws nothing.
                    assertEquals(1, matrices.depth());
                }
            }
        }
    }

    @Test
    void crocodileHeadTiltsInPlaceWithTheLook() {
        class_5599 loader = new class_5599();
        class_1007 renderer = new class_1007(loader, false);
        // Only the crocodile head layer is added, so the head vertices come from it alone.
        renderer.addFeature(new CrocodileHeadLayer(renderer, loader));
        class_742 player = new class_742(UUID.randomUUID(), "Looker", false);
        ClientSpeciesManager.set(player.method_5667(), Species.CROCODILIAN, "default", "default", "none", "default", "none", "none");
        Vector3f level = headCentre(renderer, player);
        player.method_36457(40.0F);
        // about the neck, a 40 degree tilt moves the centre of the head by about a fifth of a block
        assertEquals(0.0F, headCentre(renderer, player).distance(level), 0.3F);
    }

    /**
     * Renders the whole player, keeps the vertices of textures ending in /head.png and averages
     * them. With no head vertex the sum is divided by zero, giving NaN, and the distance check
     * then fails.
     */
    private static Vector3f headCentre(class_1007 renderer, class_742 player) {
        Vector3f sum = new Vector3f();
        List<Vector3f> head = new ArrayList<>();
        class_4597.class_4598 immediate = new class_4597.class_4598();
        immediate.target = (layer, vertices) -> {
            if (layer.texture().path().endsWith("/head.png")) {
                head.addAll(vertices);
            }
        };
        renderer.render(player, 1.0F, new class_4587(), immediate, 0xF000F0);
        immediate.method_22993();
        head.forEach(sum::add);
        return sum.div(head.size());
    }

    @Test
    void customizerTakesDragsOnlyOverThePreviewCard() {
        // The screen is given a client-side player to preview before init lays it out at 480 by
        // 270.
        client.field_1724 = new class_742(UUID.randomUUID(), "Dragger", false);
        NordavelCustomizerScreen screen = new NordavelCustomizerScreen();
        screen.init(client, 480, 270);
        // the preview card spans x 52..218 and y 25..249 on a 480 by 270 screen
        assertTrue(screen.method_25403(135, 135, 0, 10, 0));
        assertFalse(screen.method_25403(300, 135, 0, 10, 0));
        assertFalse(screen.method_25403(135, 260, 0, 10, 0));
    }

    /**
     * Builds a fresh tail model from its layer definition and poses it once for the given entity
     * flags. It then returns two fields of the tip bone, so equal arrays mean the flags gave the
     * same tip pose.
     */
    private static float[] tailTip(boolean crocodile, Consumer<class_742> pose) {
        class_742 entity = new class_742(UUID.randomUUID(), "Tail", false);
        pose.accept(entity);
        class_630 root = (crocodile ? CrocodileTailModel.createBodyLayer() : CanineTailModel.createBodyLayer()).createModel();
        class_583<class_742> model = crocodile ? new CrocodileTailModel<>(root) : new CanineTailModel<>(root);
        model.method_2819(entity, 0.0F, 0.0F, 10.0F, 20.0F, 0.0F);
        class_630 tip = crocodile
                ? root.method_32086("crocodile_tail").method_32086("bone").method_32086("bone2").method_32086("bone3")
                : root.method_32086("tail").method_32086("tail_mid").method_32086("tail_tip");
        return new float[]{tip.field_3654, tip.field_3675};
    }

    @Test
    void tailModelsPreferSwimmingOverSneakingAndGlidingOverSwimming() {
        // Canine swim equals swim plus sneak but differs from sneak alone, so swimming wins.
        // Crocodile gliding likewise equals gliding in water but differs from water alone.
        float[] canineSwim = tailTip(false, entity -> entity.swimming = true);
        assertArrayEquals(canineSwim, tailTip(false, entity -> entity.sneaking = entity.swimming = true));
        assertFalse(Arrays.equals(canineSwim, tailTip(false, entity -> entity.sneaking = true)));
        float[] crocodileGlide = tailTip(true, entity -> entity.fallFlying = true);
        assertArrayEquals(crocodileGlide, tailTip(true, entity -> entity.fallFlying = entity.touchingWater = true));
        assertFalse(Arrays.equals(crocodileGlide, tailTip(true, entity -> entity.touchingWater = true)));
    }

    @Test
    void libraryCallsResolveVariantsAndBuildTailAnimations() {
        // Variant lookup ignores case but needs the constant's exact spelling, so "red_DEER" finds
        // RED_DEER. A space, as in "Red Deer", gives NONE, and null gives NONE too.
        assertEquals(Variant.RED_DEER, SpeciesHelper.getVariant("red_DEER"));
        assertEquals(Variant.NONE, SpeciesHelper.getVariant("Red Deer"));
        assertEquals(Variant.NONE, SpeciesHelper.getVariant(null));
        assertEquals(Species.CROCODILIAN, Variant.ALLIGATOR.getSpecies());
        assertEquals(Variant.NONE, new PlayerSpeciesData().getVariant());
        // The canine tail bones are kept in the order tail, tail_mid, tail_tip. IDLE and SNEAK
        // loop, and JUMP plays once.
        assertEquals(List.of("tail", "tail_mid", "tail_tip"), List.copyOf(CanineTailModelAnimation.IDLE.boneAnimations().keySet()));
        assertTrue(CanineTailModelAnimation.IDLE.looping() && CanineTailModelAnimation.SNEAK.looping());
        assertFalse(CanineTailModelAnimation.JUMP.looping());
        assertEquals(0.8152F, CanineTailModelAnimation.SNEAK.lengthInSeconds());
        // The fourth keyframe of the IDLE tail bone turns it -45 degrees, stored in radians, about
        // -0.785.
        assertEquals(Math.toRadians(-45), CanineTailModelAnimation.IDLE.boneAnimations().get("tail").get(0).keyframes()[3].target().y, 1e-6);
    }
}
