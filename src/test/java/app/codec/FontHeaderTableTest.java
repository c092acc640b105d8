/*
 * Reads a hand-built big-endian 'head' table through FontHeaderTable.read and checks several
 * fields. It then writes the table back and expects the very same 54 bytes. A second test expects
 * read to refuse a magic number one bit off.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.ByteBuffer;

import org.junit.Test;

public class FontHeaderTableTest {

    /** A 54-byte 'head' table as the OpenType spec lays it out (big-endian). */
    private static byte[] head(int magic) {
        // Field order: version, fontRevision, checksum adjustment, magic, flags, unitsPerEm,
        // created and modified as 64-bit values, the four bounding-box shorts, macStyle,
        // lowestRecPPEM, fontDirectionHint, indexToLocFormat and glyphDataFormat. That adds up to
        // 16 + 4 + 16 + 8 + 10 = 54 bytes.
        ByteBuffer b = ByteBuffer.allocate(54);
        b.putInt(0x00010000).putInt(0x00018000).putInt(0x12345678).putInt(magic);
        b.putShort((short) 0x000B).putShort((short) 2048);
        b.putLong(3600000000L).putLong(3700000000L);
        b.putShort((short) -100).putShort((short) -200).putShort((short) 1000).putShort((short) 900);
        b.putShort((short) 0x8001).putShort((short) 9).putShort((short) 2).putShort((short) 1).putShort((short) 0);
        return b.array();
    }

    @Test
    public void readsTheHeadTableAndWritesTheSameBytes() {
        byte[] data = head(0x5F0F3CF5);
        FontHeaderTable t = FontHeaderTable.read(new DocumentStream(new ByteAccumulator(data, false)));
        // The 0xFFFF masks compare these 16-bit fields as unsigned, which matters for macStyle
        // 0x8001.
        assertEquals(2048, t.unitsPerEm & 0xFFFF);
        assertEquals(3600000000L, t.created);
        assertEquals(-200, t.yMin);
        assertEquals(0x8001, t.macStyle & 0xFFFF);
        // indexToLocFormat is written as 1, which selects long offsets.
        assertFalse(t.usesShortOffsets());
        ByteAccumulator out = new ByteAccumulator(0);
        t.write(new BinaryWriter(out));
        assertArrayEquals(data, out.toArray());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void rejectsAWrongMagicNumber() {
        FontHeaderTable.read(new DocumentStream(new ByteAccumulator(head(0x5F0F3CF4), false)));
    }
}
