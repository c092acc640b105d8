// Stand-in: the line renderers a series' paths are styled with (LayoutState.strokes; LineChartRenderer emits each run with the primary one, a whole reduced series with the secondary); no file sets them, so none.
package app.layout;

public class SeriesStrokes {
    public ChartRenderer primary() {
        return null;
    }

    public ChartRenderer secondary() {
        return null;
    }
}
