package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class OffsetTableTest {

    private static OffsetTable read(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < data.length; i++) data[i] = (byte) bytes[i];
        return OffsetTable.read(new TableReader(new ByteAccumulator(data, false)));
    }

    @Test
    public void itemsAreWrittenAsAnIndexAndReadBack() {
        OffsetTable table = new OffsetTable(new ArrayList<>(Arrays.asList(new byte[] {7, 8, 9}, new byte[] {5, 6})));
        ByteAccumulator out = new ByteAccumulator(0);
        table.write(new FormulaCache(out));
        assertArrayEquals(new byte[] {0, 2, 1, 1, 4, 6, 7, 8, 9, 5, 6}, out.toArray());
        assertEquals(11, table.size());
        OffsetTable back = read(0, 2, 1, 1, 4, 6, 7, 8, 9, 5, 6);
        assertEquals(2, back.count);
        assertArrayEquals(new byte[] {5, 6}, back.getEntry(1));
    }

    @Test
    public void offsetSizeGrowsWithTheLastOffset() {
        assertEquals(1, OffsetTable.offsetSize(254));
        assertEquals(2, OffsetTable.offsetSize(255));
        assertEquals(3, OffsetTable.offsetSize(65535));
        assertEquals(2, OffsetTable.sizeOf(0, 0));
        OffsetTable wide = read(0, 1, 2, 0, 1, 0, 3, 4, 5);
        assertArrayEquals(new byte[] {4, 5}, wide.getEntry(0));
    }

    @Test
    public void badOffsetsAndIndicesAreRejected() {
        assertThrows(IllegalStateException.class, () -> read(0, 1, 5, 0, 0, 0, 0, 1));
        assertThrows(IllegalStateException.class, () -> read(0, 2, 1, 1, 3, 2, 9, 9));
        assertThrows(IllegalStateException.class, () -> read(0, 1, 1, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> read(0, 0).getEntry(0));
    }
}
