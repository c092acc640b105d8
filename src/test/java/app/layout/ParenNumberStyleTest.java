package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParenNumberStyleTest {
    @Test
    public void parsesParenLabelsAndCounts() {
        ParenNumberStyle s = new ParenNumberStyle();
        MarkerMatch r = s.match("12) item");
        assertArrayEquals(new String[] {"12"}, r.parts);
        assertEquals("12)", r.text);
        assertNull(s.match("0) item"));
        assertNull(s.match("12. item"));
        assertEquals("10", s.nextNumber("9"));
        assertEquals("", s.nextNumber("x"));
        assertTrue(s.isFirstNumber("1"));
    }

    @Test
    public void layoutBuilderPutsCharsBackIntoTheirSegments() {
        SegmentedText text = new SegmentedText("ab", "cd");
        TextLayoutBuilder b = new TextLayoutBuilder(text);
        b.appendChar('A', 0);
        b.appendChar('C', 2);
        b.appendChar('D', 3);
        b.finishLine();
        assertEquals("A", text.parts.get(0));
        assertEquals("CD", text.parts.get(1));
    }
}
