package nordavel.modid.species;

public enum Species {
    /**
     * No species: the player keeps the game's own look. Lookups fall back to this constant.
     */
    NONE("None"),
    CANINE("Canine"),
    FELINE("Feline"),
    CROCODILIAN("Crocodilian"),
    DEER("Deer");

    private final String displayName;

    Species(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
