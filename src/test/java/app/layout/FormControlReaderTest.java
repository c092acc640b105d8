package app.layout;

import static org.junit.Assert.*;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import org.junit.Test;

public class FormControlReaderTest {
    static BinaryInput input(ByteBuffer b) {
        return new BinaryInput(new ByteAccumulator(java.util.Arrays.copyOf(b.array(), b.position()), false));
    }

    static ByteBuffer buffer() {
        return ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A tab strip's contents: fields by mask bit, each aligned; then size and the tab names. */
    @Test
    public void readsTabStripContents() {
        ByteBuffer b = buffer().putInt(0).putInt(0).putInt(0x01 | 0x10 | 0x20 | 0x40 | 0x400);
        b.putInt(2).putInt(16).put((byte) 3).put(new byte[3]); // list index, items size, mouse pointer, pad
        b.putInt(100).putInt(50); // size
        b.putInt(0x80000002).put("Ab".getBytes()).put(new byte[2]); // one byte a char, padded
        b.putInt(4).put(new byte[] {'C', 0, 'd', 0}); // UTF-16LE
        PropertyFlagsReader r = new PropertyFlagsReader(input(b));
        assertEquals(2, r.properties.get(31330));
        assertEquals(3, r.properties.get(31045));
        assertNull(r.properties.get(31005));
        assertArrayEquals(new int[] {100, 50}, (int[]) r.properties.get(31025));
        assertEquals(true, r.properties.get(31450));
        assertEquals(false, r.properties.get(31455));
        assertEquals(List.of("Ab", "Cd"), r.colorNames);
        assertTrue(r.fillNames.isEmpty());
    }

    /** A field kept by the caller gives the length of a string read from the extra data block. */
    @Test
    public void tableReaderReadsBlockString() {
        ByteBuffer b = buffer().putShort((short) 0).putShort((short) 0).putInt(0x01 | 0x04);
        b.putInt(0x80000003).putInt(7).put("abc".getBytes());
        TableReader r = new TableReader(input(b));
        assertEquals("abc", r.tableData.get(31300));
        assertEquals("i07", r.getFormattedId());
    }
}
