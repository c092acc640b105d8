/*
 * Describes a chart group of type 1 and finds its axes through the shared axes lookup, keyed by
 * ids held in property slots.
 */
package app.layout;

/** A 3-D area chart group (c:area3DChart), chart type 1. */
public final class Area3DOperator extends AxisOptions implements AxisParams {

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
        return 1;
    }
}
