/*
 * Builds a path of one closed figure and one open figure, then checks the text SvgPathWriter
 * produces. The writer emits M to start each figure, L for each polyline point, C for a curve and
 * Z after a closed figure. convert with true adds a fill rule prefix, and the writer built with a
 * byte argument rounds coordinates.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SvgPathWriterTest {
    static long p(float x, float y) {
        return GeometryUtil.pack(x, y);
    }

    // A closed figure (polyline then curve) and an open one-point figure; fill rule 1.
    static Flag path() {
        LongList pts = new LongList();
        pts.add(p(0, 0));
        pts.add(p(10, 0));
        pts.add(p(10, 5.5f));
        Label closed = new Label();
        closed.add(new PathOutline(pts, false));
        closed.addSegment(new BezierCurve(p(10, 5.5f), p(8, 8), p(2, 8), p(0, 5.5f)));
        closed.closed = true;
        LongList one = new LongList();
        one.add(p(-1.25f, 3));
        Label open = new Label();
        open.add(new PathOutline(one, false));
        Flag g = new Flag();
        g.add(closed);
        g.add(open);
        g.fillRule = 1;
        return g;
    }

    @Test
    public void writesMoveLineCurveAndCloseCommands() {
        // The curve starts at the polyline's last point, (10,5.5), and that point is written again
        // as a line. This gives "L10,5.5 L10,5.5" before the C command.
        assertEquals("M0,0 L10,0 L10,5.5 L10,5.5 C8,8 2,8 0,5.5 ZM-1.25,3 ",
                new SvgPathWriter().convertPath(path()));
    }

    @Test
    public void fillRulePrefixOnlyWhenAskedAndSnappingRoundsCoordinates() {
        // Here 5.5 rounds to 6 and -1.25 to -1, and fill rule 1 is written as the "F 1" prefix.
        assertEquals("F 1 M0,0 L10,0 L10,6 L10,6 C8,8 2,8 0,6 ZM-1,3 ",
                new SvgPathWriter((byte) 0).convert(path(), true));
    }
}
