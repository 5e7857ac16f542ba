/*
 * Keeps a saved map from player UUID to appearance entry in the world's persistent state. It is
 * read from and written to an NBT compound under the PlayerSpecies key, with one sub-compound per
 * UUID string. A player without an entry reads as the default entry. Setting species NONE or null
 * deletes the entry instead of storing it, and every set marks the state dirty so the change gets
 * saved.
 */
package nordavel.modid.player;

import nordavel.modid.species.Species;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;

public class NordavelPlayerData extends class_18 {
    
    public record Entry(
            Species species, 
            String subSpecies, 
            String variant, 
            String earStyle, 
            String eyeColor, 
            String marking1, 
            String marking2
    ) {
        public static Entry createDefault() { 
            return new Entry(Species.NONE, "default", "default", "normal", "default", "none", "none"); 
        }
        
        /**
         * Returns the whole default entry if anything in the try throws, for example when Species
         * names no constant. SubSpecies and both markings fall back on their own when absent,
         * while Variant, EarStyle and EyeColor are read without a presence check.
         */
        public static Entry fromNbt(class_2487 nbt) {
            try {
                Species species = Species.valueOf(nbt.method_10558("Species"));
                String sub = nbt.method_10545("SubSpecies") ? nbt.method_10558("SubSpecies") : "default";
                String variant = nbt.method_10558("Variant");
                String ears = nbt.method_10558("EarStyle");
                String eyes = nbt.method_10558("EyeColor");
                String m1 = nbt.method_10545("Marking1") ? nbt.method_10558("Marking1") : "none";
                String m2 = nbt.method_10545("Marking2") ? nbt.method_10558("Marking2") : "none";
                return new Entry(species, sub, variant, ears, eyes, m1, m2);
            } catch (Exception e) { 
                return createDefault(); 
            }
        }

        /**
         * Writes every field under the same keys that fromNbt reads, so an entry survives a save
         * and load.
         */
        public class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            nbt.method_10582("Species", species.name());
            nbt.method_10582("SubSpecies", subSpecies);
            nbt.method_10582("Variant", variant);
            nbt.method_10582("EarStyle", earStyle);
            nbt.method_10582("EyeColor", eyeColor);
            nbt.method_10582("Marking1", marking1);
            nbt.method_10582("Marking2", marking2);
            return nbt;
        }
    }

    /**
     * Through set, this map only receives entries whose species is neither null nor NONE.
     */
    private final Map<UUID, Entry> entries = new HashMap<>();

    public void set(UUID uuid, Species species, String sub, String variant, String ears, String eyes, String m1, String m2) {
        if (species == null || species == Species.NONE) {
            entries.remove(uuid);
        } else {
            // Every string is lowercased here, so the caller's casing does not matter. A null
            // string argument combined with a real species throws at toLowerCase.
            entries.put(uuid, new Entry(species, sub.toLowerCase(), variant.toLowerCase(), ears.toLowerCase(), eyes.toLowerCase(), m1.toLowerCase(), m2.toLowerCase()));
        }
        // Also runs on removal, so a clear is saved as well.
        this.method_80();
    }

    public Entry get(UUID uuid) { 
        // A fresh default entry is built on every call, even when an entry exists, and it is never
        // added to the map.
        return entries.getOrDefault(uuid, Entry.createDefault()); 
    }

    public Map<UUID, Entry> getAll() { 
        // Returns the live map, not a copy; changes made through it bypass set and do not mark the
        // state dirty.
        return entries; 
    }

    public static NordavelPlayerData createFromNbt(class_2487 nbt) {
        NordavelPlayerData data = new NordavelPlayerData();
        // A key that is not a valid UUID string is skipped by the catch. A malformed entry body
        // becomes a default entry through fromNbt and is stored even though its species is NONE.
        class_2487 playersNbt = nbt.method_10562("PlayerSpecies");
        
        for (String key : playersNbt.method_10541()) {
            try {
                data.entries.put(UUID.fromString(key), Entry.fromNbt(playersNbt.method_10562(key)));
            } catch (Exception ignored) {}
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 playersNbt = new class_2487();
        entries.forEach((uuid, entry) -> playersNbt.method_10566(uuid.toString(), entry.toNbt()));
        nbt.method_10566("PlayerSpecies", playersNbt);
        return nbt;
    }
}
