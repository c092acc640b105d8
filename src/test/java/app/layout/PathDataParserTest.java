/*
 * Feeds path data strings to PathDataParser and checks the single Label it adds to a Flag sink.
 * Runs of line points gather into one PathOutline, each cubic command becomes a BezierCurve, and Z
 * marks the path closed. Every coordinate is scaled from pixels to points.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.codec.BezierCurve;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.PathOutline;
import java.util.Arrays;
import org.junit.Test;

public class PathDataParserTest {
    /** Path data is in pixels and is read as points: 3/4 of the value. */
    private static long p(float x, float y) {
        return GeometryUtil.pack(x * 0.75f, y * 0.75f);
    }

    /**
     * Parses with a null shape and requires the string to yield exactly one path, which it
     * returns.
     */
    private static Label parseOne(String data) {
        Flag sink = new Flag();
        new PathDataParser(sink).parsePath(data, new ShapeContext((Shape) null));
        assertEquals(1, sink.getChildCount());
        return (Label) sink.getChild(0);
    }

    @Test
    public void parsesRelativeLinesAndAbsoluteCurveIntoOneClosedPath() {
        // Relative l adds to the current point: (10,20)+(5,0)=(15,20), then +(0,5)=(15,25), which
        // is where the absolute C curve starts.
        Label path = parseOne("M10 20 l5 0 0 5 C20 25 30 25 40 20 Z");
        assertTrue(path.closed);
        assertEquals(2, path.getChildCount());
        PathOutline lines = (PathOutline) path.getChild(0);
        assertArrayEquals(new long[] {p(10, 20), p(15, 20), p(15, 25)},
                Arrays.copyOf(lines.points.elements, lines.points.size));
        BezierCurve curve = (BezierCurve) path.getChild(1);
        assertEquals(p(15, 25), curve.start);
        assertEquals(p(20, 25), curve.control1);
        assertEquals(p(30, 25), curve.control2);
        assertEquals(p(40, 20), curve.end);
    }

    @Test
    public void shorthandAndReflectionAndBadParameterCounts() {
        // L with an odd count is skipped; V expands to x,y pairs; s reflects the previous control.
        Label path = parseOne("M0 0 L1 2 3 V4 c0 1 2 1 2 0 s2 -1 2 0");
        PathOutline line = (PathOutline) path.getChild(0);
        assertArrayEquals(new long[] {p(0, 0), p(0, 4)}, Arrays.copyOf(line.points.elements, line.points.size));
        // Child 1 is the c curve from (0,4), with second control (0,4)+(2,1)=(2,5). Child 2 is the
        // s curve: it reflects (2,5) about (2,4) to (2,3), and its relative control and end give
        // (4,3) and (4,4).
        BezierCurve second = (BezierCurve) path.getChild(2);
        assertEquals(p(2, 4), second.start);
        assertEquals(p(2, 3), second.control1);
        assertEquals(p(4, 3), second.control2);
        assertEquals(p(4, 4), second.end);
    }
}
