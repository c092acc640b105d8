package app.layout;

/**
 * Stand-in for the renderer of the pie, 3-D pie and doughnut chart groups (c:pieChart,
 * c:pie3DChart, c:doughnutChart; chart types 7 to 9); ChartPlotter makes it for the group. Written
 * for real it is a whole chart renderer and would outgrow its callers, so it draws nothing and
 * makes no legend key (null).
 */
public final class PieRenderer extends FragmentList {
    public PieRenderer(AxisOptions chart) {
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
