package app.layout;

/**
 * The scale of a linear value axis (no logarithm base set): an automatic major unit may give up
 * to ten intervals.
 */
public final class VerticalAxisScale extends AxisScale {

    public VerticalAxisScale(Axis2 axis) {
        super(axis);
    }

    @Override
    protected int maxIntervals() {
        return 10;
    }
}
