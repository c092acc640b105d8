package app.layout;

/**
 * The scale of a value axis drawn upright: the value axis of column, line and area charts. Its
 * labels stack one line apart, so an automatic major unit may give up to ten intervals.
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
