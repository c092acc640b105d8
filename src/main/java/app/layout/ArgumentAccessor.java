/*
 * Resolves the primary and secondary axes from the inherited properties' entries 1 and 0, cast to
 * Integer, and reports chart type 5.
 */
package app.layout;

public final class ArgumentAccessor extends AxisOptions implements AxisParams
{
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
        return 5;
    }
}
