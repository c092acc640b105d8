package app.layout;

public class ScaleConfig extends AxisOptions implements AxisParams {
    @Override
    public int getKind() {
        return 10;
    }

    /**
     * Each getter unboxes the Integer stored under a fixed settings key.
     */
    public final int getOrigin() {
        return ((Integer) this.settings.get(12)).intValue();
    }

    public final int getPrecision() {
        return ((Integer) this.settings.get(15)).intValue();
    }

    public final int getStepCount() {
        return ((Integer) this.settings.get(17)).intValue();
    }

    public final int getUnit() {
        return ((Integer) this.settings.get(11)).intValue();
    }

    @Override
    public final Axis2 getEndValue() {
        // The end axis matches group (key 1) and type (key 0); the start axis matches the group
        // only.
        return axes.getAxisByGroupAndType((Integer) this.settings.get(1), (Integer) this.settings.get(0));
    }

    @Override
    public final Axis2 getStartValue() {
        return axes.getAxisByGroup((Integer) this.settings.get(1));
    }
}
