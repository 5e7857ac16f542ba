// Stand-in for Minecraft 1.20.1 (host program, not served here): PersistentState, saved data that is written to its file when marked dirty.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() {
        dirty = true;
    }

    public void save(Path file) throws IOException {
        if (dirty) {
            class_2487 root = new class_2487();
            root.method_10566("data", method_75(new class_2487()));
            root.write(file);
            dirty = false;
        }
    }
}
