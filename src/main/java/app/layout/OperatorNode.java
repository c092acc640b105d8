/*
 * Axis options whose primary axis is looked up by property 1 and whose secondary axis by
 * properties 1 and 0, with chart type fixed at 16.
 */
package app.layout;

public final class OperatorNode extends AxisOptions implements AxisParams {

    @Override
    public final Axis2 getPrimary() {
        return axes.getAxis((Integer) this.properties.get(1));
    }

    @Override
    public final Axis2 getSecondary() {
        return axes.findAxis((Integer) this.properties.get(1), (Integer) this.properties.get(0));
    }

    @Override
    public final int getChartType() {
        return 16;
    }
}
