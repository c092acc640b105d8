/*
 * Checks three LabelUtil helpers against fixed inputs: escaping names for style sheets, resolving
 * backslash escapes, and writing length-prefixed strings.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.codec.ByteAccumulator;
import app.codec.DataWriter;
import org.junit.Test;

/** The LabelUtil helpers the style, RTF and binary-record writers call. */
public class LabelUtilTest {

    @Test
    public void identifiersAreEscapedForStyleSheets() {
        // A leading digit becomes a hex escape ended by a space, 1 giving 31, and a name that
        // needs no escaping comes back as the same object.
        assertEquals("\\31 ab", LabelUtil.escapeName("1ab"));
        assertEquals("a\\ b", LabelUtil.escapeName("a b"));
        assertEquals("\\-", LabelUtil.escapeName("-"));
        String plain = "font-name_2";
        assertSame(plain, LabelUtil.escapeName(plain));
    }

    @Test
    public void backslashEscapesAreResolved() {
        // A hex escape stops at its space, so 41 gives A, and a doubled backslash gives one
        // backslash.
        assertEquals("AB\\x", LabelUtil.unescapeRtf("\\41 B\\\\x", false));
        // Escape 0 becomes the replacement character.
        assertEquals("a\ufffdb", LabelUtil.unescapeRtf("a\\0 b", false));
        // With the flag true, a backslash before a newline drops both characters.
        assertEquals("ab", LabelUtil.unescapeRtf("a\\\nb", true));
    }

    @Test
    public void limitedStringsAreWrittenWithTheirLength() {
        ByteAccumulator narrow = new ByteAccumulator(16);
        // Limit 2 cuts abc to ab behind a one-byte length, and the last flag true adds a closing
        // zero.
        LabelUtil.writeLimitedString("abc", 2, new DataWriter(narrow), false, true);
        assertArrayEquals(new byte[] {2, 'a', 'b', 0}, narrow.toArray());
        ByteAccumulator wide = new ByteAccumulator(16);
        // The wide form writes a two-byte little-endian length and two-byte characters, with no
        // closing zero.
        LabelUtil.writeLimitedString("hi", 255, new DataWriter(wide), true, false);
        assertArrayEquals(new byte[] {2, 0, 'h', 0, 'i', 0}, wide.toArray());
    }
}
