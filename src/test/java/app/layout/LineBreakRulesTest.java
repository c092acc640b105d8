package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LineBreakRulesTest {

    private static LineBreakRules rules(int language, boolean strict, String noBreakBefore) {
        LineBreakOptions options = new LineBreakOptions();
        options.language = language;
        options.strict = strict;
        options.noBreakBefore = noBreakBefore;
        return new LineBreakRules(options);
    }

    @Test
    public void japaneseKinsokuCharacters() {
        LineBreakRules normal = rules(1033, false, null);
        // an ideographic full stop may not start a line, an opening corner bracket may not end one
        assertTrue(normal.getForbiddenChars(1041, null, false).indexOf('\u3002') >= 0);
        assertTrue(normal.getForbiddenChars(1041, null, true).indexOf('\u300c') >= 0);
        assertFalse(normal.getForbiddenChars(1041, null, true).indexOf('\u3002') >= 0);
        // small kana are held back only by the strict rules
        assertFalse(normal.getForbiddenChars(1041, null, false).indexOf('\u3041') >= 0);
        assertTrue(rules(1033, true, null).getForbiddenChars(1041, null, false).indexOf('\u3041') >= 0);
        // languages outside Chinese, Japanese and Korean forbid nothing
        assertEquals("", normal.getForbiddenChars(1033, null, false));
    }

    @Test
    public void customListReplacesTheBuiltInOneForItsLanguageUnlessStrict() {
        LineBreakRules custom = rules(1041, false, "xy");
        assertSame("xy", custom.getForbiddenChars(1041, custom.customNoBreakBefore, false));
        // only one side given: the other side forbids nothing
        assertEquals("", custom.getForbiddenChars(1041, custom.customNoBreakAfter, true));
        LineBreakRules strict = rules(1041, true, "xy");
        assertTrue(strict.getForbiddenChars(1041, strict.customNoBreakBefore, false).indexOf('\u3002') >= 0);
    }
}
