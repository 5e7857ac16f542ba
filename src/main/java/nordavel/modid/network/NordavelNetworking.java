/*
 * Serializes one player's appearance entry into a packet keyed by that player's UUID and sends it
 * on the sync_species channel. syncSpecies sends it to a player and to everyone tracking that
 * player, and syncSingleToPlayer sends it to one receiver. The write order in writeEntry is the
 * wire format: UUID, species constant name, subspecies, variant, ears, eyes, marking1, marking2. A
 * reader must consume the fields in that order.
 */
package nordavel.modid.network;

import nordavel.modid.player.NordavelPlayerData;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class NordavelNetworking {
    public static final class_2960 SYNC_SPECIES_PACKET = new class_2960("nordavel", "sync_species");
    
    public static final class_2960 C2S_UPDATE_CUSTOMIZATION = new class_2960("nordavel", "c2s_update_customization");
    public static final class_2960 C2S_SPECIES_ACTION = new class_2960("nordavel", "c2s_species_action");

    /**
     * The recipients are player and those tracking player, whatever targetUuid says. The same
     * buffer object is passed to every send call.
     */
    public static void syncSpecies(class_3222 player, UUID targetUuid, NordavelPlayerData.Entry entry) {
        class_2540 buf = writeEntry(targetUuid, entry);
        ServerPlayNetworking.send(player, SYNC_SPECIES_PACKET, buf);
        for (class_3222 watcher : PlayerLookup.tracking(player)) {
            ServerPlayNetworking.send(watcher, SYNC_SPECIES_PACKET, buf);
        }
    }

    public static void syncSingleToPlayer(class_3222 receiver, UUID targetUuid, NordavelPlayerData.Entry entry) {
        class_2540 buf = writeEntry(targetUuid, entry);
        ServerPlayNetworking.send(receiver, SYNC_SPECIES_PACKET, buf);
    }

    private static class_2540 writeEntry(UUID targetUuid, NordavelPlayerData.Entry entry) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(targetUuid);
        // The species goes out as its enum constant name, so a receiver can turn it back with
        // valueOf.
        buf.method_10814(entry.species().name());
        buf.method_10814(entry.subSpecies());
        buf.method_10814(entry.variant());
        buf.method_10814(entry.earStyle());
        buf.method_10814(entry.eyeColor());
        buf.method_10814(entry.marking1());
        buf.method_10814(entry.marking2());
        return buf;
    }
}
