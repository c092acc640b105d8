/*
 * Checks the binary searches in ArrayUtil, which take a length to search and return the index or
 * the complement of the insertion point. Also checks BinaryString's DER form: a tag of 26, a
 * length field, then the bytes.
 */
package app.codec;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class CodecTablesTest {
    @Test
    public void arrayUtilSearchesGiveMatchOrComplementOfInsertionPoint() {
        // 4 is absent and would go at index 2, so the result is ~2, that is -3.
        assertEquals(~2, ArrayUtil.searchSortedShorts(new short[] {1, 3, 5}, 3, (short) 4));
        assertEquals(1, ArrayUtil.searchSortedInts(new int[] {1, 3, 5}, 3, 3));
        // Only the first two are searched, so 5 is not found.
        assertEquals(~2, ArrayUtil.searchSortedInts(new int[] {1, 3, 5}, 2, 5));
        // The order is case-sensitive, with "B" before "a", so "A" is not found and would go at
        // index 0.
        assertEquals(~0, ArrayUtil.searchSortedStrings(new String[] {"B", "a"}, 2, "A"));
        assertEquals(1, ArrayUtil.searchSortedStrings(new String[] {"B", "a"}, 2, "a"));
        // A null array joins to an empty string.
        assertEquals("", ArrayUtil.joinStrings(null));
    }

    @Test
    public void binaryStringWritesDerVisibleString() throws Exception {
        BinaryString s = new BinaryString("Hi".getBytes("US-ASCII"));
        // One tag byte, one length byte and two content bytes.
        assertEquals(4, s.encodedLength());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        s.encode(new DerWriter(out));
        assertArrayEquals(new byte[] {26, 2, 'H', 'i'}, out.toByteArray());
        assertEquals("Hi", s.getString());
        assertEquals(s, new BinaryString(new byte[] {'H', 'i'}));
        // 300 content bytes take a three-byte length field (82 01 2C).
        assertEquals(304, new BinaryString(new byte[300]).encodedLength());
    }
}
