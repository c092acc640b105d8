/*
 * Checks how BorderPaddingWriter and BreakStyles turn border lines, boxes and break modes into CSS
 * declarations collected in a CssRuleSet's declaration map.
 */
package app.layout;

import static org.junit.Assert.*;

import app.codec.Color2;
import org.junit.Test;

public class BorderPaddingWriterTest {
    @Test
    public void aSideIsWrittenAsCssWithStartAndEndSwapped() {
        BorderLine line = new BorderLine(7, 16, Color2.RED);
        // Sets a 4 pt distance between the border and the text, which the writer emits as padding.
        line.setTextDistance(4, false);
        CssRuleSet css = new CssRuleSet();
        // writeSide returns true when it wrote something; kind 7 writes as dashed, and width 16 as
        // 2pt (sixteen eighths of a point).
        assertTrue(BorderPaddingWriter.writeSide(css, line, 1, true, true));
        // The border goes to the right side, the padding stays on the left.
        assertEquals("dashed", css.declarations.get("border-right-style"));
        assertEquals("2pt", css.declarations.get("border-right-width"));
        assertSame(Color2.RED, css.declarations.get("border-right-color"));
        assertEquals("4pt", css.declarations.get("padding-left"));
        // Three border declarations and one padding, with nothing for any other side.
        assertEquals(4, css.declarations.size());
    }

    @Test
    public void thinLinesAreRaisedAndUnsetBoxesWriteNothing() {
        CssRuleSet css = new CssRuleSet();
        // All four sides get three declarations each, 12 in all; width 1, an eighth of a point, is
        // raised to 0.75pt.
        assertTrue(BorderPaddingWriter.writeBorders(new BorderLine(1, 1, Color2.BLACK), css));
        assertEquals("solid", css.declarations.get("border-top-style"));
        assertEquals("0.75pt", css.declarations.get("border-bottom-width"));
        assertEquals(12, css.declarations.size());
        // A default BorderLine has an effective width of 0, and an empty BoxProperties makes
        // writeBox return false.
        assertEquals(0f, BorderPaddingWriter.effectiveBorderWidth(new BorderLine()), 0);
        assertFalse(BorderPaddingWriter.writeBox(css, new BoxProperties()));
    }

    @Test
    public void breakBeforeModes() {
        CssRuleSet css = new CssRuleSet();
        BreakStyles.applyBreakBefore(1, css);
        assertEquals("always", css.declarations.get("mso-column-break-before"));
        assertNull(css.declarations.get("page-break-before"));
        BreakStyles.applyBreakBefore(3, css);
        assertEquals("left", css.declarations.get("page-break-before"));
        assertEquals("both", css.declarations.get("clear"));
        // writingMode maps a direction code to a CSS writing-mode value.
        assertEquals("tb-rl", BreakStyles.writingMode(5));
    }
}
