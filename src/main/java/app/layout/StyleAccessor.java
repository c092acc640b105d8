/*
 * Typed getters over an integer-keyed property map that resolve axes through axes; secondaryAxis
 * asks for axis -1 when key 2 is absent.
 */
package app.layout;

public class StyleAccessor extends AxisOptions implements AxisParams {
    @Override
    public int getChartType() { return 13; }
    public final StyleStore getBorderSettings() { return (StyleStore)properties.get(34); }
    public final boolean getFlagValue() { return (Boolean)properties.get(35); }
    public final Axis2 secondaryAxis() {
        Object o = properties.get(2);
        return axes.getAxis(o != null ? ((Integer)o).intValue() : -1);
    }
    @Override
    public final Axis2 getPrimary() { return axes.getAxis((Integer)properties.get(1)); }
    @Override
    public final Axis2 getSecondary() { return axes.findAxis((Integer)properties.get(1),(Integer)properties.get(0)); }
}
