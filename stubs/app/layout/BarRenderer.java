package app.layout;

/**
 * Stand-in for the renderer of the bar and 3-D bar chart groups (c:barChart, c:bar3DChart; chart
 * types 10 and 11); ChartPlotter makes it for the group. Written for real it is a whole chart
 * renderer and would outgrow its callers, so it draws nothing and makes no legend key (null).
 */
public final class BarRenderer extends FragmentList {
    public BarRenderer(AxisOptions chart) {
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
