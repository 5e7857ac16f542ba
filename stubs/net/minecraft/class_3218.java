// Stand-in for Minecraft 1.20.1 (host program, not served here): ServerWorld, with its server and its saved data.
package net.minecraft;

import java.io.PrintStream;
import java.nio.file.Path;

public class class_3218 extends World {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, String name, Path dataDirectory, PrintStream out) {
        super(name, out);
        this.server = server;
        this.persistentStateManager = new class_26(dataDirectory);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}
