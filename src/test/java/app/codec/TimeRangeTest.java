/*
 * Checks TimeRange geometry on packed points. intersect reports whether two segments meet and
 * writes the crossing point into at[0]. fractionToTime returns the point a given distance from
 * start toward end, and containsTime tests whether a point lies on the segment.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeRangeTest {
    static long p(float x, float y) {
        return GeometryUtil.pack(x, y);
    }

    @Test
    public void crossingSegmentsMeetOnlyWhereBothReach() {
        long[] at = {0L};
        // The diagonals of the 10 by 10 square cross at their midpoints, (5,5).
        assertTrue(TimeRange.intersect(new TimeRange(p(0, 0), p(10, 10)), new TimeRange(p(0, 10), p(10, 0)), at, false));
        assertEquals(5f, GeometryUtil.unpackX(at[0]), 1e-4f);
        assertEquals(5f, GeometryUtil.unpackY(at[0]), 1e-4f);
        // The lines cross at (5,5), beyond the end of the short segment.
        assertFalse(TimeRange.intersect(new TimeRange(p(0, 0), p(2, 2)), new TimeRange(p(0, 10), p(10, 0)), at, false));
        // Parallel segments never meet.
        assertFalse(TimeRange.intersect(new TimeRange(p(0, 0), p(4, 0)), new TimeRange(p(0, 1), p(4, 1)), at, false));
    }

    @Test
    public void distanceAlongRunsFromStartTowardsEnd() {
        // A 3-4-5 segment walked backwards along x, and a vertical one walked down.
        long q = new TimeRange(p(6, 8), p(0, 0)).fractionToTime(5f);
        // The segment from (6,8) to (0,0) has length 10, so a distance of 5 is halfway and gives
        // (3,4).
        assertEquals(3f, GeometryUtil.unpackX(q), 1e-4f);
        assertEquals(4f, GeometryUtil.unpackY(q), 1e-4f);
        // Walking 2 units down from (1,9) toward (1,2) gives y 7.
        assertEquals(7f, GeometryUtil.unpackY(new TimeRange(p(1, 9), p(1, 2)).fractionToTime(2f)), 1e-4f);
        // A distance of 6 is beyond the segment's length of 5, and the call returns 0L.
        assertEquals(0L, new TimeRange(p(0, 0), p(3, 4)).fractionToTime(6f));
        // (1.5,2) is the segment's midpoint. (-1.5,-2) lies on the same line but before the start,
        // so it is outside.
        assertTrue(new TimeRange(p(0, 0), p(3, 4)).containsTime(p(1.5f, 2)));
        assertFalse(new TimeRange(p(0, 0), p(3, 4)).containsTime(p(-1.5f, -2)));
    }
}
