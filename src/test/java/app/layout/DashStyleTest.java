package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.codec.StrokeStyle;
import org.junit.Test;

public class DashStyleTest {
    static StrokeStyle pen(int code) {
        DashStyle ds = new DashStyle();
        ds.dashStyle = code;
        StrokeStyle pen = new StrokeStyle();
        ds.copy().applyTo(pen);
        return pen;
    }

    @Test
    public void presetCodesPickPenStylesOrDashArrays() {
        assertEquals(3, pen(3).dashStyle);
        // From code 5 on an explicit array in line widths is set and the pen style becomes custom.
        StrokeStyle lgDashDot = pen(9);
        assertEquals(5, lgDashDot.dashStyle);
        assertArrayEquals(new float[] {8, 3, 1, 3}, lgDashDot.dashArray, 0f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownCodeThrows() {
        pen(11);
    }
}
