/*
 * Checks that a GradientFunction turns the index pairs it reads into one shape per pair.
 * `readFrom` parses the pairs from a little-endian record stream. `evaluate` then builds each
 * shape from the two indexed points and colours. The anonymous subclass makes both factory hooks
 * trivial so that the pairing, the colour order and the bounds can be checked directly.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import org.junit.Test;

public class GradientFunctionTest {

    @Test
    public void eachIndexPairBecomesAShapeOverTheNormalizedBoundsOfItsTwoVertices() {
        ArrayList<Rectangle> bounds = new ArrayList<>();
        // createGradient just carries the two colours through, and createFunction records each
        // bounds rectangle it is handed, in call order.
        GradientFunction rects = new GradientFunction() {
            @Override
            public ShadingPaint createGradient(long a, long b, Color2 aColor, Color2 bColor) {
                return new ShadingPaint(null, aColor, bColor);
            }

            @Override
            public Matrix2 createFunction(Rectangle r) {
                bounds.add(r);
                return new Matrix2();
            }
        };
        ByteAccumulator records = new ByteAccumulator(0);
        // Four ints, 2, 0, 1 and 2, form the pairs (2,0) and (1,2).
        records.write(new byte[] {2, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0}, 0, 16);
        // Rewinds past the bytes just written so that the reader starts at the first int.
        records.setPosition(0);
        rects.readFrom(new RecordReader(records), 2);
        Color2[] colors = {Color2.of(255, 0, 0), Color2.of(0, 255, 0), Color2.of(0, 0, 255)};
        long[] points = {GeometryUtil.pack(10f, 50f), GeometryUtil.pack(30f, 5f), GeometryUtil.pack(0f, 20f)};
        DocumentSource shapes = rects.evaluate(points, colors);
        assertEquals(2, shapes.children.size());
        ShadingPaint first = (ShadingPaint) ((Flag) shapes.children.get(0)).shading;
        assertSame(colors[2], first.startColor);
        assertSame(colors[0], first.endColor);
        Rectangle r = bounds.get(0);
        // Pair (2,0) joins (0,20) and (10,50), giving x 0, y 20, width 10 and height 30.
        assertEquals("0 20 10 30", (int) r.x + " " + (int) r.y + " " + (int) r.width + " " + (int) r.height);
        r = bounds.get(1);
        // Pair (1,2) joins (30,5) and (0,20), giving x 0, y 5, width 30 and height 15.
        assertEquals("0 5 30 15", (int) r.x + " " + (int) r.y + " " + (int) r.width + " " + (int) r.height);
    }
}
