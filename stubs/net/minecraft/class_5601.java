// Stand-in for Minecraft 1.20.1 (host program, not served here): EntityModelLayer, the id of a model definition.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
    @Override
    public String toString() {
        return id + "#" + name;
    }
}
