package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.GeometryUtil;
import app.codec.Rectangle;
import org.junit.Test;

public class PolarPlaneTest {
    @Test
    public void valuesAtTheValueAxisMinimumMapToThePlotCentre() {
        Axis2 categories = new Axis2(2, null);
        Axis2 values = new Axis2(1, null);
        AxisParams params = new AxisParams() {
            @Override
            public Axis2 getPrimary() {
                return categories;
            }

            @Override
            public Axis2 getSecondary() {
                return values;
            }
        };
        PolarPlane plane = new PolarPlane(params, new LayoutState(), new Rectangle(0, 0, 400, 300), false);

        assertEquals(150f, plane.getRadius(), 0f);
        long centre = GeometryUtil.pack(200, 150);
        // Not centred: the pair is exchanged, so the second value is the angle and the first the
        // magnitude; a missing magnitude counts as 0, the axis minimum.
        assertEquals(centre, plane.toPlotPosition(0, 0.25, false));
        assertEquals(centre, plane.toPlotPosition(Double.NaN, 0.75, false));
    }
}
