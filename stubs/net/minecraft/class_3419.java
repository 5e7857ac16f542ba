// Stand-in for Minecraft 1.20.1 (host program, not served here): SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15248("players");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
