package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.codec.Color2;
import app.codec.Flag;
import app.codec.Reference;
import app.codec.StrokeStyle;
import org.junit.Test;

public class LinePainterTest {
    // A solid border (LineFormat is a stand-in that has no solid style, so one is made here) is one line stroked
    // without dashes, which StrokePaint would draw as a dotted line.
    @Test
    public void aSolidLineIsStrokedWithoutDashes() {
        LineFormat solid = new LineFormat((TextFormat) null, (BaseDocument) null) {
            @Override public boolean isSolid() { return true; }
        };
        TextRenderContext context = new TextRenderContext(new Reference());
        new LinePainter(new LayoutInfo(), solid, Color2.BLACK, Color2.BLACK, Color2.BLACK, 0, 40).drawBorder(10, context);
        assertEquals(1, context.container.size());
        StrokeStyle stroke = ((Flag) context.container.get(0)).stroke;
        assertEquals(1, stroke.strokeWidth, 0);
        assertFalse(StrokeStyle.isValidDashArray(stroke.dashArray));
    }
}
