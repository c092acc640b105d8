/*
 * Checks LabelUtil's spline solver on small tridiagonal systems, and the text formatNumber gives
 * for whole, fractional and non-finite values.
 */
package app.doc.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The LabelUtil helpers the diagram writer and the curve builders call. */
public class LabelUtilTest {

    @Test
    public void splineSystemIsSolved() {
        // rows (2 1), (1 4 1), (1 3.5): the solution (1, 2, 3) gives the right side (4, 12, 12.5)
        assertArrayEquals(new float[] {1f, 2f, 3f}, LabelUtil.solveSpline(new float[] {4f, 12f, 12.5f}), 1e-5f);
        // With two rows (2 1) and (1 3.5), the solution (1,1) gives 3 and 4.5.
        assertArrayEquals(new float[] {1f, 1f}, LabelUtil.solveSpline(new float[] {3f, 4.5f}), 1e-5f);
    }

    @Test
    public void numbersAreWrittenInRoundTripForm() {
        // A whole value is written without a fractional part, so 3.0 becomes "3".
        assertEquals("3", LabelUtil.formatNumber(3.0));
        assertEquals("-0.125", LabelUtil.formatNumber(-0.125));
        // The infinities and NaN are written as fixed words rather than digits.
        assertEquals("INF", LabelUtil.formatNumber(Double.POSITIVE_INFINITY));
        assertEquals("-INF", LabelUtil.formatNumber(Double.NEGATIVE_INFINITY));
        assertEquals("NaN", LabelUtil.formatNumber(Double.NaN));
    }
}
