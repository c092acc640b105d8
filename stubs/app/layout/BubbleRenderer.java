package app.layout;

/**
 * Stand-in for the renderer of the bubble chart group (c:bubbleChart, chart type 15); ChartPlotter
 * makes it for the group. Written for real it is a whole chart renderer and would outgrow its
 * callers, so it draws nothing and makes no legend key (null).
 */
public final class BubbleRenderer extends FragmentList {
    public BubbleRenderer(AxisOptions chart) {
        super(chart);
    }

    @Override
    public void run(AxisBase layout, LayoutState state) {
    }

    @Override
    public LabelPoint createShape(int index, ChartDataPoint properties, TrendlineLabelLayout layout, LayoutState state) {
        return null;
    }
}
