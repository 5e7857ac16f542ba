// Stand-in for Minecraft 1.20.1 (host program, not served here): ServerCommandSource, the player running a command; feedback and errors are printed.
package net.minecraft;

import java.io.PrintStream;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final class_3222 player;
    private final PrintStream out;

    public class_2168(class_3222 player, PrintStream out) {
        this.player = player;
        this.out = out;
    }

    public class_3222 method_9207() {
        return player;
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        out.println(feedbackSupplier.get().getString());
    }

    public void method_9213(class_2561 message) {
        out.println("[error] " + message.getString());
    }
}
