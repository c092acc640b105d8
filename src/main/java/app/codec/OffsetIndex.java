package app.codec;

/**
 * A table of 32-bit offsets: entry i + 1 minus entry i is the length of slot i. Read from a stream (values),
 * or built while writing (offsets, the same list) and then written out with addWriter.
 */
public class OffsetIndex {
    public final IndexSet values = new IndexSet();
    public final IndexSet offsets = values;

    /** length bytes of offsets from the stream's position: big-endian (the stream's own order) or little-endian. */
    public static OffsetIndex read(DocumentStream source, int length, boolean bigEndian) {
        OffsetIndex table = new OffsetIndex();
        for (int i = 0; i < length / 4; i++) {
            table.values.add(bigEndian ? source.readInt() : (source.input.readByte() & 0xFF) | (source.input.readByte() & 0xFF) << 8
                    | (source.input.readByte() & 0xFF) << 16 | source.input.readByte() << 24);
        }
        return table;
    }

    /** Writes the offsets, each as a 32-bit value in the writer's (big-endian) order. */
    public void addWriter(BinaryWriter writer) {
        for (int i = 0; i < offsets.count; i++) writer.writeInt(offsets.get(i));
    }
}
