// Stand-in for the Fabric API (not served here): the generator handed to each fabric-datagen entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
