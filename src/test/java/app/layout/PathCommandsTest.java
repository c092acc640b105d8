/*
 * Runs a move, a line and a quadratic command through one PathBuildState and checks that each
 * draws from the state's current point into output space. Copying a command must give it its own
 * points.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import app.codec.BezierCurve;
import app.codec.GeometryUtil;
import app.codec.Label;
import java.util.Map;
import org.junit.Test;

public class PathCommandsTest {
    @Test
    public void commandsDrawFromTheCurrentPointInShapeSpace() {
        // Variables are w=100 and h=50. The asserts show a point maps as x*2+10, y*1+5, so (w, h)
        // lands at (210, 55).
        PathBuildState state = new PathBuildState(Map.of("w", 100.0, "h", 50.0), 2f, 1f, 10f, 5f);
        Label figure = new Label();
        MoveToElement move = new MoveToElement();
        move.point = new EndPoint("0", "0");
        QuadBezierSegment quad = new QuadBezierSegment(new EndPoint[] {new EndPoint("w", "0"), new EndPoint("0", "h")});
        // Order matters: the move sets the current point the line starts from, and the line's end
        // becomes the curve's start.
        for (Handler command : new Handler[] {move, new LineToPath(new EndPoint("w", "h")), quad}) {
            command.apply(state, figure);
        }
        assertArrayEquals(new long[] {GeometryUtil.pack(10, 5), GeometryUtil.pack(210, 55)}, (long[]) figure.get(0));
        BezierCurve curve = (BezierCurve) figure.get(1);
        assertEquals(GeometryUtil.pack(210, 55), curve.start);
        // The quad's control (w, 0) maps to (210, 5), and its end (0, h) maps to (10, 55).
        assertEquals(GeometryUtil.pack(210, 5), curve.control1);
        assertEquals(GeometryUtil.pack(10, 55), curve.end);
        assertEquals(curve.end, state.currentPoint);
    }

    @Test
    public void copiesOwnTheirPoints() {
        LineToPath line = new LineToPath(new EndPoint("1", "2"));
        LineToPath copy = (LineToPath) line.copy();
        assertNotSame(line.endPoint, copy.endPoint);
        assertEquals("2", copy.endPoint.y);
        // A segment built with null points still copies, and the copy's y point reads "0" for x.
        QuadBezierSegment quad = new QuadBezierSegment(new EndPoint[] {null, null});
        assertEquals("0", ((QuadBezierSegment) quad.copy()).y.x);
    }
}
