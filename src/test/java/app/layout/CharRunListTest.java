/*
 * Checks CharRunList parsed from plain strings: trimming whitespace runs from both ends, dropping
 * leading runs, searching, and replacing a character sequence.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CharRunListTest {
    @Test
    public void compactTrimsWhitespaceRunsAtBothEnds() {
        CharRunList list = CharRunList.parseSimple(" a b ");
        assertEquals("a b", list.compactNonEmpty().toText());
        // Input that is all whitespace compacts to the shared EMPTY instance.
        assertSame(CharRunList.EMPTY, CharRunList.parseSimple("  ").compactNonEmpty());
        // The two withoutFirst calls drop the leading " " and "a" runs, leaving " b ".
        assertEquals(" b ", list.withoutFirst().withoutFirst().toText());
        assertEquals(2, list.indexOf2(" b"));
    }

    @Test
    public void replaceTextKeepsTheOtherCharacters() {
        assertEquals("x\u00b6y\u00b6", CharRunList.parseSimple("x\r\ny\r\n").replaceText("\r\n", "\u00b6").toText());
    }
}
