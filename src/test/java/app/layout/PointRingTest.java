/*
 * Covers PointRing's even-odd containment, its choice of minimum point, index wrapping, visited
 * tracking, and which positions accept an insertion.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.codec.GeometryUtil;
import org.junit.Test;

public class PointRingTest {
    static long p(float x, float y) {
        return GeometryUtil.pack(x, y);
    }

    @Test
    public void evenOddContainmentOfATriangle() {
        PointRing ring = new PointRing(new long[] {p(0, 0), p(10, 0), p(0, 10)});
        assertTrue(ring.containsPoint(p(2, 2)));
        // (8,8) lies past the hypotenuse x+y=10, while (2,2) lies inside it.
        assertFalse(ring.containsPoint(p(8, 8)));
        assertFalse(ring.containsPoint(p(-1, 5)));
        // Fewer than three points enclose nothing.
        assertFalse(new PointRing(new long[] {p(0, 0), p(10, 10)}).containsPoint(p(5, 5)));
    }

    @Test
    public void minPointIsLeftmostThenTopmostAndIndexesWrap() {
        PointRing ring = new PointRing(new long[] {p(3, 1), p(1, 4), p(1, 2), p(5, 0)});
        // x=1 ties at indexes 1 and 2, and the smaller y, 2, picks index 2.
        assertEquals(2, ring.indexOfMinPoint());
        // Index 5 wraps modulo the 4 points to 1.
        assertEquals(1, ring.wrapIndex(5));
        ring.getPoint(0).status = 1;
        assertFalse(ring.allVisited());
    }

    @Test(expected = IllegalArgumentException.class)
    public void insertOnlyAtExistingPositions() {
        // A one-point ring has only position 0, so inserting at 1 throws.
        new PointRing(new long[] {p(0, 0)}).insertPoint(1, new RingPoint(p(1, 1)));
    }
}
