// Stand-in for the Fabric Loader (host program, not served here): the client entrypoint type.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
