package app.codec;

import static org.junit.Assert.*;

import org.junit.Test;

/** The option numbers the engine passes are those of java.util.regex.Pattern. */
public class DefaultRangeTest {
    @Test
    public void optionsAreThePatternFlags() {
        // 66: case-insensitive (a charset= attribute in any case).
        assertTrue(new DefaultRange("charset=([^'\"; ]*)", 66).matches("CHARSET=UTF-8"));
        // 32: dot-all; the spaces of the pattern still count.
        assertTrue(new DefaultRange("width:0pt; height:\\d+pt", 32).matches("width:0pt; height:12pt"));
        assertFalse(new DefaultRange("width:0pt; height:\\d+pt", 32).matches("width:0pt;height:12pt"));
        // 4: white space in the pattern is layout only.
        assertTrue(new DefaultRange("\\d+ \\. \\s+", 4).matches("12. item"));
    }
}
