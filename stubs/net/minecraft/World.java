// Stand-in for Minecraft 1.20.1 (host program, not served here): World, the part shared by both sides: its name and the sounds played in it, which are printed.
package net.minecraft;

import java.io.PrintStream;
import java.util.Locale;

public class World {
    private final String name;
    private final PrintStream out;

    public World(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public void method_43128(class_1309 except, double x, double y, double z, class_2960 sound, class_3419 category, float volume, float pitch) {
        out.println(String.format(Locale.ROOT, "Sound %s (%s) at %.2f, %.2f, %.2f in %s, volume %.2f, pitch %.3f", sound, category, x, y, z, name, volume, pitch));
    }

    public String getName() {
        return name;
    }
}
