package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OffsetCombinerTest {
    private static OffsetValue v(double x, double y) { return new OffsetValue(x, y); }

    private static OffsetCombiner combiner(boolean flag) {
        // base (2,0), offsetA (0,1), offsetB (1,0), position offset (1,2)
        return new OffsetCombiner(null, v(2, 0), v(0, 1), v(1, 0), v(1, 2), flag, false);
    }

    private static void check(double x, double y, OffsetValue o) {
        assertEquals(x, o.x, 0);
        assertEquals(y, o.y, 0);
    }

    @Test
    public void combinesPositionsWithAllOffsetsWithoutFlag() {
        OffsetCombiner c = combiner(false);
        check(4, 5, c.combinePositions(v(1, 1), v(0, 3)));
        assertNull(c.mergePosition(v(1, 1), v(0, 3), null));
    }

    @Test
    public void flagAddsTheOwnOffsetsOnMergeOnly() {
        OffsetCombiner c = combiner(true);
        check(3, 1, c.combinePositions(v(1, 1), v(0, 3)));
        check(4, 5, c.mergePosition(v(1, 1), v(0, 3), null));
    }

    @Test
    public void defaultTakesOffThePositionOffsetAndNegatesX() {
        // (1,0)+(0,1)+((5,5)-(1,2)) = (5,4) -> (-5,4)
        check(-5, 4, combiner(false).applyDefault(v(5, 5)));
    }
}
