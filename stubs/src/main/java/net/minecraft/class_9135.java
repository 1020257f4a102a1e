// Stand-in for Minecraft's PacketCodecs (class_9135): codecs of plain values and of lists.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 =
        class_9139.of((buf, v) -> buf.write(() -> buf.out().writeBoolean(v)), buf -> buf.read(() -> buf.in().readBoolean()));
    public static final class_9139<class_9129, Integer> field_48550 =
        class_9139.of(class_9135::writeVarInt, class_9135::readVarInt);
    public static final class_9139<class_9129, Integer> field_49675 =
        class_9139.of((buf, v) -> buf.write(() -> buf.out().writeInt(v)), buf -> buf.read(() -> buf.in().readInt()));
    public static final class_9139<class_9129, Float> field_48552 =
        class_9139.of((buf, v) -> buf.write(() -> buf.out().writeFloat(v)), buf -> buf.read(() -> buf.in().readFloat()));
    public static final class_9139<class_9129, Double> field_48553 =
        class_9139.of((buf, v) -> buf.write(() -> buf.out().writeDouble(v)), buf -> buf.read(() -> buf.in().readDouble()));

    /** A list as its size (a var int) followed by its elements. */
    public static <B extends class_9129, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            writeVarInt(buf, list.size());
            for (V element : list) codec.encode(buf, element);
        }, buf -> {
            int size = readVarInt(buf);
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(codec.decode(buf));
            return list;
        });
    }

    // Seven bits a byte, the high bit set while more bytes follow.
    private static void writeVarInt(class_9129 buf, int value) {
        buf.write(() -> {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.out().writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            buf.out().writeByte(v);
        });
    }

    private static int readVarInt(class_9129 buf) {
        return buf.read(() -> {
            int value = 0;
            // Unlike the game, which rejects a var int longer than five bytes, this loop keeps
            // reading until it finds a byte without the high bit.
            for (int shift = 0; ; shift += 7) {
                byte b = buf.in().readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        });
    }
}
