/*
 * Reads axis choices and a mode from the inherited properties map: key 1 picks the primary axis,
 * keys 1 and 0 the secondary, and key 33 the mode; the chart type is fixed at 6.
 */
package app.layout;

public final class ValueFormula extends AxisOptions implements AxisParams {
    @Override
    public final Axis2 getPrimary() {
        return axes.getAxis((Integer)this.properties.get(1));
    }

    @Override
    public final Axis2 getSecondary() {
        return axes.findAxis((Integer)this.properties.get(1), (Integer)this.properties.get(0));
    }

    /**
     * Mode 1 passes both this test and isSpecialMode, and mode 3 passes neither.
     */
    public final boolean isNotSpecialMode() {
        int mode = (Integer)this.properties.get(33);
        return mode != 2 && mode != 3;
    }

    public final boolean isSpecialMode() {
        int mode = (Integer)this.properties.get(33);
        return mode == 1 || mode == 2 || mode == 5;
    }

    @Override
    public final int getChartType() {
        return 6;
    }
}
