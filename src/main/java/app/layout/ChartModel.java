package app.layout;

/**
 * A line chart group (c:lineChart, c:line3DChart), which LineChartRenderer draws: its first axis id
 * names the category axis (primary), the second the value axis that crosses it (secondary).
 * A filled group draws each series as a ribbon with depth (3-D lines) instead of a line.
 */
public abstract class ChartModel extends AxisOptions implements AxisParams {

    @Override
    public final Axis2 getPrimary() {
        return axes.getAxis((Integer) this.properties.get(1));
    }

    @Override
    public final Axis2 getSecondary() {
        return axes.findAxis((Integer) this.properties.get(1), (Integer) this.properties.get(0));
    }

    /** Whether the series are drawn as filled ribbons (a 3-D line group) rather than as lines. */
    public abstract boolean isFilled();

    /** The series lines' style: key 8 (BaseCodec reads c:serLines into it; AxisOptions defaults it to an empty style). */
    public final LabelStyle getSeriesLines() {
        return (LabelStyle) properties.get(8);
    }
}
