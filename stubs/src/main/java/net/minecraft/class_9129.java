// Stand-in for Minecraft's RegistryByteBuf (class_9129): the byte buffer payloads are written to.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads come from a copy of the bytes taken at the first read, so later writes are not read back,
 * unlike the game's buffer.
 */
public class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    interface Write { void run() throws IOException; }

    interface Read<T> { T run() throws IOException; }

    void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    <T> T read(Read<T> read) {
        try {
            if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return read.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    DataOutputStream out() { return out; }

    DataInputStream in() { return in; }

    public int size() { return bytes.size(); }
}
