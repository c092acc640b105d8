package app.layout;

/**
 * Stand-in for the renderer of the surface and 3-D surface chart groups (c:surfaceChart,
 * c:surface3DChart; chart types 13 and 14); ChartPlotter makes it for the group. Written for real
 * it is a whole chart renderer and would outgrow its callers, so it draws nothing and makes no
 * legend key (null).
 */
public final class SurfaceRenderer extends FragmentList {
    public SurfaceRenderer(AxisOptions chart) {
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
