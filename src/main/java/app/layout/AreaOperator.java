/*
 * Describes a chart group of type 0 and finds its axes through the shared axes lookup, keyed by
 * ids held in property slots.
 */
package app.layout;

/** An area chart group (c:areaChart), chart type 0. */
public final class AreaOperator extends AxisOptions implements AxisParams {

    @Override
    public final Axis2 getPrimary() {
        return axes.getAxis((Integer) this.properties.get(1));
    }

    @Override
    public final Axis2 getSecondary() {
        // Slot 1 comes first and slot 0 second; both must hold Integers.
        return axes.findAxis((Integer) this.properties.get(1), (Integer) this.properties.get(0));
    }

    @Override
    public final int getChartType() {
        return 0;
    }
}
