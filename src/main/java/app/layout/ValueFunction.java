/*
 * Axis options for chart type 4 that look up axes by ids held in properties: slot 1 alone gives
 * the primary, slots 1 and 0 give the secondary, and slot 26 holds the box style.
 */
package app.layout;

public final class ValueFunction extends AxisOptions implements AxisParams
{
    @Override
    public final Axis2 getPrimary() {
        return axes.getAxis((Integer)properties.get(1));
    }

    @Override
    public final Axis2 getSecondary() {
        return axes.findAxis((Integer)properties.get(1), (Integer)properties.get(0));
    }

    @Override
    public final int getChartType() {
        return 4;
    }

    public final BoxStyle getBoxStyle() {
        return (BoxStyle)properties.get(26);
    }
}
