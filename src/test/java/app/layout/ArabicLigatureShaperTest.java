package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArabicLigatureShaperTest {

    private static TextShaper.ShapedOutput shape(String text) {
        ArabicLigatureShaper shaper = new ArabicLigatureShaper(new ShapingSource(text));
        shaper.shape();
        return shaper.output;
    }

    @Test
    public void lamAlefBecomesOneLigature() {
        assertEquals("\uFEFB", shape("\u0644\u0627").toString());
        // After a joining Beh the Lam is medial, so the ligature takes its final form.
        TextShaper.ShapedOutput out = shape("\u0628\u0644\u0627");
        assertEquals("\uFE91\uFEFC", out.toString());
        assertArrayEquals(new int[] {0, 1, 1}, out.sourceToOutput);
        assertEquals("\uFEF5", shape("\u0644\u0622").toString());
    }

    @Test
    public void lettersTakeTheirContextualForms() {
        assertEquals("\uFE91\uFE92\uFE90", shape("\u0628\u0628\u0628").toString());
        // A vowel mark is transparent; a zero width non-joiner breaks the join.
        assertEquals("\uFE91\u064E\uFE90", shape("\u0628\u064E\u0628").toString());
        assertEquals("\uFE8F\u200C\uFE8F", shape("\u0628\u200C\u0628").toString());
        // Alef joins only backward: the Beh after it starts afresh.
        assertEquals("\uFE8D\uFE8F", shape("\u0627\u0628").toString());
    }
}
