// Stand-in for Minecraft 1.20.1 (host program, not served here): PacketByteBuf, with the game's byte layout (VarInt-prefixed UTF-8 strings, UUIDs as two longs).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_2540 {
    private byte[] bytes;
    private int writerIndex;
    private int readerIndex;

    public class_2540() {
        this(new byte[64], 0);
    }

    private class_2540(byte[] bytes, int writerIndex) {
        this.bytes = bytes;
        this.writerIndex = writerIndex;
    }

    /**
     * Strings of any length are written here, whereas Minecraft's writeString throws an
     * EncoderException past 32767 characters and its readString throws a DecoderException for
     * longer input; this stub only checks the length against the readable bytes.
     */
    public class_2540 method_10814(String string) {
        byte[] utf8 = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf8.length);
        for (byte b : utf8) {
            writeByte(b);
        }
        return this;
    }

    public String method_19772() {
        int length = readVarInt();
        if (length > readableBytes()) {
            throw new IndexOutOfBoundsException("String of " + length + " bytes exceeds the " + readableBytes() + " readable");
        }
        String string = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return string;
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    /**
     * A new buffer holding the readable bytes, for one receiver; reading it leaves this one as it is.
     */
    public class_2540 copy() {
        return new class_2540(Arrays.copyOfRange(bytes, readerIndex, writerIndex), readableBytes());
    }

    private void writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
    }

    private int readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        }
        return bytes[readerIndex++] & 0xFF;
    }

    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) {
                throw new IllegalStateException("VarInt too big");
            }
            int b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private void writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            writeByte((int) (value >>> shift));
        }
    }

    private long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = value << 8 | readByte();
        }
        return value;
    }
}
