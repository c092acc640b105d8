package app.layout.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The LabelUtil helpers the selector writers and the CJK line compressor call. */
public class LabelUtilTest {

    @Test
    public void quotedStringsAreEscaped() {
        assertEquals("say \\\"hi\\\" \\\\ now", LabelUtil.escapeString("say \"hi\" \\ now", '"'));
        // a line feed becomes its hex escape, followed by a space when a word character follows
        assertEquals("a\\a b", LabelUtil.escapeString("a\nb", '"'));
        assertEquals("a\\a", LabelUtil.escapeString("a\n", '"'));
        String plain = "it's";
        assertSame(plain, LabelUtil.escapeString(plain, '"'));
    }

    @Test
    public void closingPunctuationIsRecognised() {
        assertTrue(LabelUtil.isClosingPunctuation('\u3002'));
        assertTrue(LabelUtil.isClosingPunctuation('\u300d'));
        assertTrue(LabelUtil.isClosingPunctuation('\uff09'));
        assertFalse(LabelUtil.isClosingPunctuation('\u300c'));
        assertFalse(LabelUtil.isClosingPunctuation('a'));
    }
}
