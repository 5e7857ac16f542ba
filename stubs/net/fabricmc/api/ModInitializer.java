// Stand-in for the Fabric Loader (host program, not served here): the main entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
