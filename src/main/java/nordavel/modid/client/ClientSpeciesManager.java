/*
 * Client-side cache of each player's species appearance, keyed by UUID, filled from sync packets
 * and read through the getters. A player with no entry reads as the default record, so removing an
 * entry and storing NONE look the same to every reader.
 */
package nordavel.modid.client;

import nordavel.modid.species.Species;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientSpeciesManager {
    @Environment(EnvType.CLIENT)
    public record PlayerData(Species species, String subSpecies, String variant, String earStyle, String eyeColor, String marking1,
                             String marking2) {
        public static PlayerData createDefault() {
            // These values match the fallback that the sync receiver in NordavelClient stores when
            // a species name cannot be parsed.
            return new PlayerData(Species.NONE, "default", "default", "normal", "default", "none", "none");
        }
    }

    /**
     * A plain HashMap, written from the sync receiver through client.execute and emptied by the
     * disconnect hook.
     */
    private static final Map<UUID, PlayerData> CACHE = new HashMap<>();

    public static void set(UUID uuid,
                           Species species,
                           String sub,
                           String variant,
                           String ears,
                           String eyes,
                           String m1,
                           String m2) {
        // A null or NONE species deletes the entry instead of storing it. The six strings are
        // lower-cased, so they must be non-null, and "Fox" is kept as "fox".
        if (species == null || species == Species.NONE)
            CACHE.remove(uuid);
        else
            CACHE.put(uuid, new PlayerData(species,
                    sub.toLowerCase(),
                    variant.toLowerCase(),
                    ears.toLowerCase(),
                    eyes.toLowerCase(),
                    m1.toLowerCase(),
                    m2.toLowerCase()));
    }

    public static PlayerData get(UUID uuid) {
        // Each miss builds a new default record, so unknown players read as species NONE with
        // "default" values.
        return CACHE.getOrDefault(uuid, PlayerData.createDefault());
    }

    public static Species getSpecies(UUID uuid) {
        return get(uuid).species();
    }

    public static String getSubSpecies(UUID uuid) {
        return get(uuid).subSpecies();
    }

    public static String getVariant(UUID uuid) {
        return get(uuid).variant();
    }

    public static String getEarStyle(UUID uuid) {
        return get(uuid).earStyle();
    }

    public static String getEyeColor(UUID uuid) {
        return get(uuid).eyeColor();
    }

    public static String getMarking1(UUID uuid) {
        return get(uuid).marking1();
    }

    public static String getMarking2(UUID uuid) {
        return get(uuid).marking2();
    }

    public static boolean isSpecies(UUID uuid, Species species) {
        return getSpecies(uuid) == species;
    }

    public static void clear() {
        CACHE.clear();
    }
}
