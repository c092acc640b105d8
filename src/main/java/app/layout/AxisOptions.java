package app.layout;

/**
 * A chart group (one chart type of a plot area): its series in order, its property table, the
 * data labels its series default to, and the fragment list that lays out and draws it.
 * Members not worked out yet from their callers keep plain values (false, 0, null).
 */
public class AxisOptions {
    public Object axisSettings;
    public AxisDef axes;
    public Object chart;
    public Object container;
    public FragmentList fragments;
    public int groupIndex;
    public app.layout.PropertyTable properties = new app.layout.PropertyTable((byte) 0);
    public final java.util.ArrayList<Series> seriesList = new java.util.ArrayList<>();
    public SeriesCollection defaultDataLabels;
    public Object addWarning(int p0, java.lang.String p1) { return null; }
    public Object getChartIndex() { return null; }
    public int getChartType() { return 0; }
    /** The group's data label settings, created on first use. */
    public SeriesCollection getDefaultDataLabels() {
        if (defaultDataLabels == null) {
            defaultDataLabels = new SeriesCollection(this, null);
        }
        return defaultDataLabels;
    }
    public int getDefaultIndex() { return 0; }
    public int getDirection() { return 0; }
    public app.layout.Child getFirstSeries() { return null; }
    public Object getGapWidth() { return null; }
    public Object getGroup() { return null; }
    public int getGrouping() { return 0; }
    public Object getOverlap() { return null; }
    public java.util.ArrayList<Series> getSeries() { return seriesList; }
    public int getSeriesCount() { return seriesList.size(); }
    public java.util.ArrayList<Series> getSeriesList() { return seriesList; }
    public boolean is3D() { return false; }
    public boolean isChartOperator() { return false; }
    public boolean isCompact() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isHidden() { return false; }
    public boolean isMinimal() { return false; }
    public boolean isOffsetForced() { return false; }
    public boolean plotsEmptyCells() { return false; }
    public Object register(int p0) { return null; }
}
