package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.Rectangle;
import org.junit.Test;

public class PerspectiveChartTest {
    /** A chart group with a category and a value axis and no series (depth) axis. */
    private static final class Group extends AxisOptions implements AxisParams, AxisProvider {
        private final Axis2 categories = new Axis2(2, null);
        private final Axis2 values = new Axis2(1, null);

        @Override public Axis2 getPrimary() { return categories; }
        @Override public Axis2 getSecondary() { return values; }
        @Override public Axis2 getAxis() { return null; }
        @Override public int getChartType() { return 1; }
    }

    private static PerspectiveChart plane() {
        ChartDefinition chart = new ChartDefinition();
        chart.view3D = new PageSettings();
        chart.view3D.rightAngleAxes = true;
        chart.view3D.rotationX = 30;
        chart.view3D.rotationY = 30;
        return new PerspectiveChart(chart, new Group(), new LayoutState(), new Rectangle(0, 0, 400, 400), false);
    }

    @Test
    public void depthOffsetsFollowTheViewAnglesAndAreClampedToThePlotHeight() {
        PerspectiveChart shallow = plane();
        shallow.updateOffsets(20);
        // sin 30 x 20 on both axes; within the limit the ratio stays 1.
        assertEquals(10f, shallow.depthX, 1e-4f);
        assertEquals(10f, shallow.depthY, 1e-4f);
        assertEquals(1f, shallow.getRatio(), 0f);

        PerspectiveChart deep = plane();
        deep.updateOffsets(1000);
        // One depth slot of a 400 high plot allows 300: 500 is scaled by 0.6.
        assertEquals(0.6f, deep.getRatio(), 1e-6f);
        assertEquals(300f, deep.depthY, 1e-3f);
        assertEquals(300f, deep.depthX, 1e-3f);
    }
}
