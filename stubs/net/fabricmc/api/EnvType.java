// Stand-in for the Fabric Loader (host program, not served here): the two sides a class may belong to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
