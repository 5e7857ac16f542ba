/*
 * Server-side setup that registers commands, keeps every client's copy of species data current,
 * and answers two client packets. On join and respawn the player is sent everyone's data, and then
 * their own entry is sent to everyone. A world change only re-broadcasts the moving player's own
 * entry. The customization packet turns seven strings into a stored species entry, and the action
 * packet plays a species sound; both hand their work to the server thread.
 */
package nordavel.modid;

import nordavel.modid.command.NordavelCommands;
import nordavel.modid.network.NordavelNetworking;
import nordavel.modid.player.NordavelPlayerData;
import nordavel.modid.player.PlayerSpeciesManager;
import nordavel.modid.species.Species;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class Nordavel implements ModInitializer {
	public static final String MOD_ID = "nordavel";

	@Override
	public void onInitialize() {
        NordavelCommands.register();

        // Sync species data on join, respawn and world change
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            PlayerSpeciesManager.syncAllToPlayer(handler.method_32311());
            PlayerSpeciesManager.syncPlayerToAll(handler.method_32311());
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            PlayerSpeciesManager.syncAllToPlayer(newPlayer);
            PlayerSpeciesManager.syncPlayerToAll(newPlayer);
        });

        // Only the outgoing broadcast is repeated here; the player keeps the data they received on
        // join or respawn.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) ->
                PlayerSpeciesManager.syncPlayerToAll(player)
        );

        ServerPlayNetworking.registerGlobalReceiver(NordavelNetworking.C2S_UPDATE_CUSTOMIZATION, (server, player, handler, buf, responseSender) -> {
            // The strings are read in this fixed order, which the sending client must match. They
            // are copied out now because the task below runs later, on the server thread.
            String speciesName = buf.method_19772();
            String subSpecies = buf.method_19772();
            String variant = buf.method_19772();
            String earStyle = buf.method_19772();
            String eyeColor = buf.method_19772();
            String marking1 = buf.method_19772();
            String marking2 = buf.method_19772();

            server.execute(() -> {
                try {
                    // An unrecognized species name makes valueOf throw, and the catch then drops
                    // the whole update. The stored entry stays unchanged and nothing is sent back.
                    Species species = Species.valueOf(speciesName);
                    PlayerSpeciesManager.setPlayerData(player,
                            species,
                            subSpecies,
                            variant,
                            earStyle,
                            eyeColor,
                            marking1,
                            marking2);
                }
                catch (Exception ignored) {}
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(NordavelNetworking.C2S_SPECIES_ACTION, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                // The packet carries no payload, so the decision rests only on the server's stored
                // entry and not on what the client believes.
                NordavelPlayerData.Entry entry = PlayerSpeciesManager.getPlayerEntry(player);

                if (entry.species() == Species.CANINE) {
                    // Scales the value from method_43057 by 0.2 and adds 0.9; for example, 0.5
                    // gives a pitch of 1.0.
                    float pitch = player.method_6051().method_43057() * 0.2F + 0.9F;

                    // The match ignores case, so "Fox" also takes this branch, and every other
                    // canine sub-species takes the other sound.
                    if ("fox".equalsIgnoreCase(entry.subSpecies())) {
                        player.method_37908().method_43128(
                                null,
                                player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_18056,
                                class_3419.field_15248,
                                1.0F, pitch
                        );
                    }
                    else {
                        player.method_37908().method_43128(
                                null,
                                player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_14724,
                                class_3419.field_15248,
                                1.0F, pitch
                        );
                    }
                }
            });
        });
	}
}
