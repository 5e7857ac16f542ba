/*
 * Finds the Variant whose constant name matches case-insensitively, so "red_deer" resolves but the
 * display name "Red Deer" does not.
 */
package nordavel.modid.species;

public class SpeciesHelper {
    public static Variant getVariant(String name) {
        for (Variant variant : Variant.values()) {
            if (variant.name().equalsIgnoreCase(name))
                return variant;
        }
        // Null and unknown names end up here, because equalsIgnoreCase(null) is false.
        return Variant.NONE;
    }
}
