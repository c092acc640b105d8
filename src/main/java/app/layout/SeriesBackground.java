// Stand-in: result type of SeriesRenderer2.getBackground(), written from its caller (SeriesRenderer2.run renders it before the series).
package app.layout;

public final class SeriesBackground {
    // Stand-in: no file gives what the background draws; it draws nothing.
    public void render(AxisBase info, LayoutState state) {
    }
}
