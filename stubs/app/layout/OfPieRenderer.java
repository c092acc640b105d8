package app.layout;

/**
 * Stand-in for the renderer of the pie-of-pie chart group (c:ofPieChart, chart type 12);
 * ChartPlotter makes it for the group. Written for real it is a whole chart renderer and would
 * outgrow its callers, so it draws nothing and makes no legend key (null).
 */
public final class OfPieRenderer extends FragmentList {
    public OfPieRenderer(AxisOptions chart) {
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
