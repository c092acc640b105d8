package app.layout;

/**
 * The scale of a value axis drawn across the plot (bar charts, scatter x axes). Its labels stand
 * side by side, so an automatic major unit aims at fewer intervals than on an upright axis.
 */
public final class HorizontalAxisScale extends AxisScale {

    public HorizontalAxisScale(Axis2 axis) {
        super(axis);
    }

    @Override
    protected int maxIntervals() {
        return 6;
    }
}
