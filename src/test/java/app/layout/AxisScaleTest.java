/*
 * Checks that the scale of an Axis2 built as a value axis, fed points at one and two billion,
 * gives major ticks whose last one falls exactly on two billion.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AxisScaleTest {
    @Test
    public void aValueAxisReachingTwoBillionEndsAtItsHighestValue() {
        Axis2 axis = new Axis2(2, null);
        AxisScale scale = axis.getLayoutStrategy();
        scale.addPoint(new NumberToken(0, 1.0E9));
        scale.addPoint(new NumberToken(1, 2.0E9));

        DataCell[] ticks = scale.getMajorTicks();
        // 0 to 2 billion in steps of 200 million
        assertEquals(11, ticks.length);
        assertEquals(2.0E9, ticks[ticks.length - 1].getValue(), 0);
    }
}
