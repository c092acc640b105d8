// Stand-in: result type of LineChartRenderer.getBackground(), written from its caller (LineChartRenderer.run renders it before the series).
package app.layout;

public final class SeriesBackground {
    // Stand-in: no file gives what the background draws; it draws nothing.
    public void render(AxisBase info, LayoutState state) {
    }
}
