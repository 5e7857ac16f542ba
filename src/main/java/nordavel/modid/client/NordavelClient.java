/*
 * Client entry point that registers the species models and their player render layers, two key
 * bindings, and the receiver that fills ClientSpeciesManager. The customizer key opens the
 * customization screen. The action key sends an empty packet only when the local cache marks the
 * player as CANINE, and the server checks its own data again. Sync packets carry a UUID and seven
 * strings, and the cache is emptied on disconnect so entries do not carry over between
 * connections.
 */
package nordavel.modid.client;

import nordavel.modid.client.gui.NordavelCustomizerScreen;
import nordavel.modid.client.layer.CanineHeadLayer;
import nordavel.modid.client.layer.CanineTailLayer;
import nordavel.modid.client.layer.CrocodileHeadLayer;
import nordavel.modid.client.layer.CrocodileTailLayer;
import nordavel.modid.client.model.CanineTailModel;
import nordavel.modid.client.model.CrocodileHeadModel;
import nordavel.modid.client.model.CrocodileTailModel;
import nordavel.modid.client.model.FoxHeadModel;
import nordavel.modid.client.model.WolfHeadModel;
import nordavel.modid.network.NordavelNetworking;
import nordavel.modid.species.Species;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1007;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class NordavelClient implements ClientModInitializer {
    /**
     * Held in static fields so the tick handler can poll them; both are assigned in
     * onInitializeClient before any tick runs.
     */
    private static class_304 customizerKey;
    private static class_304 speciesActionKey;
    @Override
    public void onInitializeClient() {
        // The five model layers are registered with their factories before any entity renderer is
        // built, which is when the layers below are added.
        EntityModelLayerRegistry.registerModelLayer(WolfHeadModel.LAYER_LOCATION, WolfHeadModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(FoxHeadModel.LAYER_LOCATION, FoxHeadModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CanineTailModel.LAYER_LOCATION, CanineTailModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CrocodileHeadModel.LAYER_LOCATION, CrocodileHeadModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CrocodileTailModel.LAYER_LOCATION, CrocodileTailModel::createBodyLayer);

        // Called for each living entity renderer as it is created
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Checks if the entity being loaded is a player
            if (entityRenderer instanceof class_1007 playerRenderer) {

                // Adds the species head and tail layers
                registrationHelper.register(new CanineHeadLayer(playerRenderer, context.method_32170()));
                // All four layers go on every player renderer whatever the player's species, and
                // each receives the same value from context.method_32170().
                registrationHelper.register(new CanineTailLayer(playerRenderer, context.method_32170()));
                registrationHelper.register(new CrocodileHeadLayer(playerRenderer, context.method_32170()));
                registrationHelper.register(new CrocodileTailLayer(playerRenderer, context.method_32170()));
            }
        });

        // Registers Keybindings
        customizerKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.nordavel.customizer",           // Translation key
                class_3675.class_307.field_1668, // Keysym type
                GLFW.GLFW_KEY_K,                  // Default key (right now it's K)
                "category.nordavel"                  // Category
        ));
        // Both bindings share "category.nordavel", so they are listed together in the key
        // settings.
        speciesActionKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.nordavel.action",           // Translation key
                class_3675.class_307.field_1668, // Keysym type
                GLFW.GLFW_KEY_DOWN,                  // Default key (right now it's the down arrow)
                "category.nordavel"                  // Category
        ));

        // Listens for the key press
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // wasPressed() returns true only once per key press
            while (customizerKey.method_1436()) {
                // if the player is in game, open your custom Species screen
                if (client.field_1724 != null) {
                    // The while loop runs once per queued press, so several presses in one tick
                    // each open a fresh screen. This happens only while field_1724 is non-null.
                    client.method_1507(new NordavelCustomizerScreen());
                }
            }

            while (speciesActionKey.method_1436()) {
                if (client.field_1724 != null) {
                    // The check uses only the local cache, so nothing is sent for a non-canine.
                    // The buffer stays empty because the server handler reads no fields from it.
                    if (ClientSpeciesManager.isSpecies(client.field_1724.method_5667(), Species.CANINE)) {
                        class_2540 buf = PacketByteBufs.create();
                        ClientPlayNetworking.send(NordavelNetworking.C2S_SPECIES_ACTION, buf);
                    }
                }
            }
        });

        // Receive the sync packet
        ClientPlayNetworking.registerGlobalReceiver(NordavelNetworking.SYNC_SPECIES_PACKET, (client, handler, buf, responseSender) -> {
            // Fields are read in the order the sync packet is written: the UUID, the species name,
            // then six appearance strings. All are read before the work moves to the client
            // thread.
            UUID uuid = buf.method_10790();
            String speciesName = buf.method_19772();
            String subSpecies = buf.method_19772();
            String variant = buf.method_19772();
            String earStyle = buf.method_19772();
            String eyeColor = buf.method_19772();
            String marking1 = buf.method_19772();
            String marking2 = buf.method_19772();

            client.execute(() -> {
                try {
                    // valueOf accepts only exact enum constant names, so any other name throws
                    // here and falls into the catch below.
                    ClientSpeciesManager.set(uuid,
                            Species.valueOf(speciesName),
                            subSpecies,
                            variant,
                            earStyle,
                            eyeColor,
                            marking1,
                            marking2);
                }
                catch (Exception ignored) {
                    // Passing NONE makes set delete the entry, so a player with a bad species name
                    // reads as the default record.
                    ClientSpeciesManager.set(uuid,
                            Species.NONE,
                            "default",
                            "default",
                            "normal",
                            "default",
                            "none",
                            "none");
                }
            });
        });

        // Clear cache on disconnect
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientSpeciesManager.clear());
    }
}
