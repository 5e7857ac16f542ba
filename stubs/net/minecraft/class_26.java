// Stand-in for Minecraft 1.20.1 (host program, not served here): PersistentStateManager, the saved data of one world's data folder.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> states = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            Path file = directory.resolve(id + ".dat");
            try {
                // A file that fails to read throws here, whereas Minecraft logs the error and
                // builds the state from the supplier.
                return Files.exists(file) ? readFunction.apply(class_2487.read(file).method_10562("data")) : supplier.get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, class_18> state : states.entrySet()) {
            state.getValue().save(directory.resolve(state.getKey() + ".dat"));
        }
    }
}
