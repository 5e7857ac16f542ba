/*
 * Static helpers that find the shared NordavelPlayerData in the server's persistent state and pair
 * each change with a network sync. setPlayerData writes through the store and then sends what was
 * stored, so clients receive the lowercased entry, or the default entry after a removal.
 * syncAllToPlayer sends the whole map to one player, and syncPlayerToAll sends one player's entry
 * to that player and to the players tracking them.
 */
package nordavel.modid.player;

import nordavel.modid.network.NordavelNetworking;
import nordavel.modid.species.Species;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class PlayerSpeciesManager {
    private static final String DATA_NAME = "nordavel_player_species";

    // Data is always stored on the overworld so it is shared across dimensions
    public static NordavelPlayerData getData(class_3218 world) {
        // Looked up under DATA_NAME: the first function loads saved data and the second makes an
        // empty store when none exists. The world passed in is used only to reach the server.
        return world.method_8503().method_30002().method_17983().method_17924(
            NordavelPlayerData::createFromNbt, 
            NordavelPlayerData::new, 
            DATA_NAME
        );
    }

    public static void setPlayerData(class_3222 player, Species species, String sub, String variant, String ears, String eyes, String m1, String m2) {
        NordavelPlayerData data = getData((class_3218) player.method_37908());
        data.set(player.method_5667(), species, sub, variant, ears, eyes, m1, m2);
        // Sends data.get after the write rather than the arguments, so a cleared player is sent
        // the default entry with species NONE.
        NordavelNetworking.syncSpecies(player, player.method_5667(), data.get(player.method_5667()));
    }

    public static NordavelPlayerData.Entry getPlayerEntry(class_3222 player) {
        return getData((class_3218) player.method_37908()).get(player.method_5667());
    }

    public static void syncAllToPlayer(class_3222 newPlayer) {
        NordavelPlayerData data = getData((class_3218) newPlayer.method_37908());
        // Each stored entry goes out as its own packet; players with no stored entry are not sent
        // anything.
        data.getAll().forEach((uuid, entry) -> {
            NordavelNetworking.syncSingleToPlayer(newPlayer, uuid, entry);
        });
    }

    public static void syncPlayerToAll(class_3222 player) {
        // Sends the stored entry, or the default entry if there is none, without changing any
        // data.
        NordavelNetworking.syncSpecies(player, player.method_5667(), getPlayerEntry(player));
    }
}
