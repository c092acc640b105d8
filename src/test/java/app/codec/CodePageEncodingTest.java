/*
 * Checks CodePageEncoding, looked up by Windows code page number or by name. It covers encoding
 * and decoding through the JDK charsets, conversion between two encodings, byte order marks, the
 * shared UTF-8 instance, and rejection of unknown names and numbers. It also covers bytes a code
 * page cannot map and the closing shift of a stateful encoding.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.Charset;
import org.junit.Test;

public class CodePageEncodingTest {

    @Test
    public void convertsTextBetweenCodePages() {
        CodePageEncoding cp1251 = CodePageEncoding.forCodePage(1251);
        byte[] cyrillic = cp1251.encode("\u041f\u0440\u0438\u0432\u0435\u0442");
        assertArrayEquals("\u041f\u0440\u0438\u0432\u0435\u0442".getBytes(Charset.forName("windows-1251")), cyrillic);
        // Converts bytes in the first encoding into bytes in the second. The result is checked by
        // decoding it as UTF-8.
        byte[] utf8 = CodePageEncoding.convert(cp1251, CodePageEncoding.getUtf8(), cyrillic);
        assertEquals("\u041f\u0440\u0438\u0432\u0435\u0442", new String(utf8, Charset.forName("UTF-8")));
        // decodeString takes an offset and a count; 0xC3 0xA9 is the two-byte UTF-8 form of é.
        assertEquals("caf\u00e9", CodePageEncoding.forName("utf-8")
                .decodeString(new byte[] {'c', 'a', 'f', (byte) 0xC3, (byte) 0xA9}, 0, 5));
    }

    @Test
    public void unmappableCharsPreamblesAndBadArguments() {
        // windows-1252 writes '?' for a char it cannot map
        assertArrayEquals(new byte[] {'a', '?', 'b'}, CodePageEncoding.forCodePage(1252).encode("a\u4e00b"));
        // 1200 gives the little-endian UTF-16 mark. UTF-8 gives its three-byte mark. 1251 gives an
        // empty array rather than null.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xFE}, CodePageEncoding.forCodePage(1200).getPreamble());
        assertArrayEquals(new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, CodePageEncoding.getUtf8().getPreamble());
        assertEquals(0, CodePageEncoding.forCodePage(1251).getPreamble().length);
        // 65001 returns the very instance that getUtf8 returns, not an equal copy.
        assertSame(CodePageEncoding.getUtf8(), CodePageEncoding.forCodePage(65001));
        assertTrue(CodePageEncoding.forCodePage(1201).isUnicode());
        // Unknown names and unknown code page numbers both raise IllegalArgumentException.
        try {
            CodePageEncoding.forName("no-such-encoding");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            CodePageEncoding.forCodePage(70000);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    // windows-1251 has no char for byte 0x98: it is copied through as U+0098 between the text around it.
    @Test
    public void unmappableByteAfterTextIsCopiedOnce() {
        byte[] bytes = {'a', 'b', (byte) 0x98, 'c', 'd'};
        // The two chars before 0x98 and the two after it must appear once each around U+0098.
        assertEquals("ab\u0098cd", CodePageEncoding.forCodePage(1251).decodeString(bytes, 0, bytes.length));
    }

    // ISO-2022-JP text ending in shifted characters closes with the shift back to ASCII.
    @Test
    public void statefulEncodingEndsInAscii() throws Exception {
        // The expected bytes come from the JDK's own encoder, including the escape back to ASCII
        // at the end.
        assertArrayEquals("a\u3042".getBytes("ISO-2022-JP"), CodePageEncoding.forName("iso-2022-jp").encode("a\u3042"));
    }
}
