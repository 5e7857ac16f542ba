/*
 * Holds a mutable species and variant pair, each starting at NONE, behind plain getters and
 * setters with no checks, so null can be set.
 */
package nordavel.modid.player;

import nordavel.modid.species.Species;
import nordavel.modid.species.Variant;

public class PlayerSpeciesData {

    private Species species = Species.NONE;
    private Variant variant = Variant.NONE;

    public Species getSpecies() {
        return species;
    }

    public void setSpecies(Species species) {
        this.species = species;
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }
}
