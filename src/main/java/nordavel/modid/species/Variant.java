/*
 * Lists each variant with a readable label and the Species it belongs to, and NONE pairs with
 * Species.NONE as the empty choice.
 */
package nordavel.modid.species;

public enum Variant {
    NONE("None", Species.NONE),
    DEFAULT("Default", Species.CANINE),
    RED("Red", Species.CANINE),
    BLACK("Black", Species.CANINE),
    WHITE("White", Species.CANINE),
    SAND("Sand", Species.CANINE),
    SILVER("Silver", Species.CANINE),
    CAT("Cat", Species.FELINE),
    LYNX("Lynx", Species.FELINE),
    LION("Lion", Species.FELINE),
    CROCODILE("Crocodile", Species.CROCODILIAN),
    ALLIGATOR("Alligator", Species.CROCODILIAN),
    /**
     * The display name has a space, so it differs from the constant name that
     * SpeciesHelper.getVariant compares against.
     */
    RED_DEER("Red Deer", Species.DEER),
    ELK("Elk", Species.DEER);

    private final String displayName;
    private final Species species;

    Variant(String displayName, Species species) {
        this.displayName = displayName;
        this.species = species;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Species getSpecies() {
        return species;
    }
}
