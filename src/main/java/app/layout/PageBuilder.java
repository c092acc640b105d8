package app.layout;

import app.codec.ByteAccumulator;
import app.codec.OutputSink;

/**
 * Fills one 512-byte FKP page of character runs: the run boundaries (file offsets, 4 bytes each) and one
 * offset byte a run from the start, the CHPXs (a length byte and the grpprl, at even offsets) from the end,
 * the run count in the last byte. A run without properties gets offset 0 and no CHPX.
 */
public class PageBuilder {
    /** The run boundaries and the CHPX offsets (in 2-byte words) of the page. */
    public static final class EntryTable {
        public static final class Keys {
            public int[] items = new int[8];
            public int size;

            public int get(int index) { return items[index]; }

            void add(int key) {
                if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
                items[size++] = key;
            }
        }

        public final Keys keys = new Keys();
        final java.io.ByteArrayOutputStream offsets = new java.io.ByteArrayOutputStream();

        public int getCount() { return offsets.size(); }

        /** Writes the boundaries, then the offset bytes. */
        public void writeEntries(OutputSink output) {
            for (int i = 0; i < keys.size; i++) {
                int key = keys.get(i);
                output.write(new byte[] {(byte) key, (byte) (key >> 8), (byte) (key >> 16), (byte) (key >> 24)}, 0, 4);
            }
            output.write(offsets.toByteArray(), 0, offsets.size());
        }
    }

    public final ByteAccumulator data = new ByteAccumulator(new byte[512], true);
    public final OutputSink encoder = data;
    public final EntryTable table = new EntryTable();
    private int chpxStart = 511;

    /** A page whose first run starts at the file offset fcFirst. */
    public PageBuilder(int fcFirst) {
        table.keys.add(fcFirst);
    }

    /** Adds the run that ends at fc; false when it does not fit on this page. */
    public boolean tryAdd(int cp, int fc, PixelData px) {
        int count = table.getCount() + 1;
        int tableEnd = 4 * (count + 1) + count;
        int length = px.grpprl.length;
        int start = length == 0 ? chpxStart : (chpxStart - 1 - length) & ~1;
        if (length > 255 || start < tableEnd) return false;
        if (length != 0) {
            data.setPosition(start);
            data.writeByte((byte) length);
            data.write(px.grpprl, 0, length);
            chpxStart = start;
        }
        table.keys.add(fc);
        table.offsets.write(length == 0 ? 0 : start / 2);
        return true;
    }
}
