/*
 * Axis options of chart type 10. The integer getters unbox values stored in properties under fixed
 * keys 11, 12, 15 and 17. Key 1 picks the primary axis, and keys 1 and 0 together look up the
 * secondary axis.
 */
package app.layout;

public class ScaleConfig extends AxisOptions implements AxisParams {
    @Override
    public int getChartType() {
        return 10;
    }

    public final int getOrigin() {
        // Unboxing throws NullPointerException when the key holds no value, as in every integer
        // getter here.
        return ((Integer) this.properties.get(12)).intValue();
    }

    public final int getPrecision() {
        return ((Integer) this.properties.get(15)).intValue();
    }

    public final int getStepCount() {
        return ((Integer) this.properties.get(17)).intValue();
    }

    public final int getUnit() {
        return ((Integer) this.properties.get(11)).intValue();
    }

    @Override
    public final Axis2 getSecondary() {
        return axes.findAxis((Integer) this.properties.get(1), (Integer) this.properties.get(0));
    }

    @Override
    public final Axis2 getPrimary() {
        return axes.getAxis((Integer) this.properties.get(1));
    }
}
