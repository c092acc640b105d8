package app.layout;

/** The layout of a chart (PageRenderer reads a chart's layout and the area it bounds). */
public class ChartLayout {
    public ChartArea bounds;
    public ChartSeriesList series = new ChartSeriesList();

    public ChartArea getBounds() {
        return bounds;
    }

    public ChartSeriesList getSeries() {
        return series;
    }
}
