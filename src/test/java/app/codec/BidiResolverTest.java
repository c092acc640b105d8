package app.codec;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

public class BidiResolverTest {

    private static String runs(List<TextRun> runs) {
        StringBuilder b = new StringBuilder();
        for (TextRun r : runs) b.append('[').append(r.text).append('|').append(r.level).append(r.numeric ? "n]" : "]");
        return b.toString();
    }

    private static String resolved(String text) {
        BidiResolver resolver = new BidiResolver(text, -1, null);
        resolver.resolve(true);
        return runs(resolver.runs);
    }

    @Test
    public void mixedTextSplitsIntoLevelRunsAndReordersForALeftToRightLine() {
        // The first strong character is L, so Hebrew goes to level 1 and the spaces to level 0.
        assertEquals("[abc |0][\u05D0\u05D1\u05D2|1][ def|0]", resolved("abc \u05D0\u05D1\u05D2 def"));
        // Hebrew first: paragraph level 1, digits at level 2; laid out left to right, the number
        // run (lowered to its neighbour's level) comes first.
        assertEquals("[\u05D0\u05D1 |1][12|2]", resolved("\u05D0\u05D1 12"));
        assertEquals("[12|1n][\u05D0\u05D1 |1]", runs(new BidiResolver("\u05D0\u05D1 12", -1, null).computeRuns(false)));
        assertEquals("[\u05D0\u05D1 |1][12|1n]", runs(new BidiResolver("\u05D0\u05D1 12", -1, null).computeRuns(true)));
    }

    @Test
    public void weakAndExplicitRules() {
        // W2: digits after an Arabic letter are Arabic numbers, which rise by one at level 1.
        assertEquals("[\u0628 |1][12|2]", resolved("\u0628 12"));
        // RLO forces the letters up to PDF to R at level 1; the controls leave the text.
        assertEquals("[ab|0][xy|1][ c|0]", resolved("ab\u202Exy\u202C c"));
        // W4: a separator between digits joins them; N1: the space between R and a number goes R.
        BidiResolver ltr = new BidiResolver("\u05D0 1.5", 0, null);
        ltr.resolve(true);
        assertEquals("[\u05D0 |1][1.5|2]", runs(ltr.runs));
    }

    @Test
    public void marksAreReorderedAndComposed() {
        BidiResolver r = new BidiResolver("e\u0301A\u0308\u0323", 0, null);
        r.resolve(true);
        // Dot below (class 220) moves before the diaeresis (230) and composes with A first.
        assertEquals("\u00E9\u1EA0\u0308", r.text);
    }
}
