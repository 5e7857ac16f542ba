// Stand-in for Minecraft 1.20.1 (host program, not served here): NbtCompound, holding strings and compounds, read and written in the NBT file layout (gzipped).
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Handles only string and compound tags: read throws IOException on any other tag type, and write
 * treats every non-string value as a compound, whereas the game's NBT code reads and writes all
 * tag types.
 */
public class class_2487 {
    private static final int END = 0;
    private static final int STRING = 8;
    private static final int COMPOUND = 10;

    private final Map<String, Object> entries = new LinkedHashMap<>();

    public String method_10558(String key) {
        return entries.get(key) instanceof String string ? string : "";
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public void method_10566(String key, class_2487 value) {
        entries.put(key, value);
    }

    public static class_2487 read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            if (in.readByte() != COMPOUND) {
                throw new IOException("Root tag must be a compound: " + file);
            }
            in.readUTF();
            return readCompound(in);
        }
    }

    public void write(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            out.writeByte(COMPOUND);
            out.writeUTF("");
            writeCompound(out);
        }
    }

    private static class_2487 readCompound(DataInput in) throws IOException {
        class_2487 compound = new class_2487();
        for (int type = in.readByte(); type != END; type = in.readByte()) {
            String key = in.readUTF();
            switch (type) {
                case STRING -> compound.entries.put(key, in.readUTF());
                case COMPOUND -> compound.entries.put(key, readCompound(in));
                default -> throw new IOException("Unsupported tag type " + type + " for " + key);
            }
        }
        return compound;
    }

    private void writeCompound(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            out.writeByte(entry.getValue() instanceof String ? STRING : COMPOUND);
            out.writeUTF(entry.getKey());
            if (entry.getValue() instanceof String string) {
                out.writeUTF(string);
            } else {
                ((class_2487) entry.getValue()).writeCompound(out);
            }
        }
        out.writeByte(END);
    }
}
