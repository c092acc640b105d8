package app.layout;

/**
 * A series as AxisSelector looks it up: only its axis title, matched against the axis entries'
 * titles. Not ChartSeries (the legend entry that LegendLayout lays out).
 */
public final class AxisSeriesEntry {
    public String axisTitle;
}
