package app.layout;

import static org.junit.Assert.*;

import app.codec.Color2;
import org.junit.Test;

public class BorderRtfHandlerTest {
    @Test
    public void borderWordsSetTheCurrentBorders() {
        ParseContext context = new ParseContext();
        context.colorTable.add(Color2.BLACK, null);
        context.colorTable.add(Color2.RED, null);
        BorderLine a = new BorderLine(), b = new BorderLine();
        context.borders.add(a);
        context.borders.add(b);
        BorderRtfHandler handler = new BorderRtfHandler(context);
        // \brdrdb: only the first border takes the style.
        assertTrue(handler.matches(RtfControlToken.control("\\brdrdb", null)));
        assertEquals(3, a.getKind());
        assertEquals(0, b.getKind());
        // Width in twips (30 = 1.5 pt) and colour from the colour table go to every border.
        assertTrue(handler.matches(RtfControlToken.control("\\brdrw", 30)));
        assertTrue(handler.matches(RtfControlToken.control("\\brdrcf", 1)));
        assertEquals(1.5, b.getWidth(), 0);
        assertEquals(Color2.RED, a.getStyle());
        // \brdrth (thick) is stored as single; \brdrart numbers start at kind 64.
        assertTrue(handler.matches(RtfControlToken.control("\\brdrth", null)));
        assertEquals(1, a.getKind());
        assertTrue(handler.matches(RtfControlToken.control("\\brdrart", 1)));
        assertEquals(64, b.getKind());
        assertFalse(handler.matches(RtfControlToken.control("\\par", null)));
        context.borders.clear();
        assertFalse(handler.matches(RtfControlToken.control("\\brdrs", null)));
    }
}
