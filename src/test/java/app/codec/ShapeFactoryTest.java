/*
 * Checks that createGradient, given an end point above its start, swaps the two colours and
 * normalizes the bounds to a positive height.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ShapeFactoryTest {
    @Test
    public void upwardGradientSwapsColoursOverNormalizedBounds() {
        Color2 red = Color2.of(255, 0, 0);
        Color2 blue = Color2.of(0, 0, 255);
        // From (0,10) up to (20,0): the height is negative, so the end colour goes on top.
        ShadingPaint paint = new ShapeFactory().createGradient(GeometryUtil.pack(0f, 10f), GeometryUtil.pack(20f, 0f), red, blue);
        assertSame(blue, paint.startColor);
        assertSame(red, paint.endColor);
        Rectangle r = paint.bounds;
        // The points (0,10) and (20,0) span x 0 to 20 and y 0 to 10, so the normalized rectangle
        // sits at 0,0 and measures 20 by 10.
        assertEquals("0 0 20 10", (int) r.x + " " + (int) r.y + " " + (int) r.width + " " + (int) r.height);
    }
}
