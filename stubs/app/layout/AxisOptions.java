package app.layout;

/**
 * Stand-in for the engine type AxisOptions (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class AxisOptions {
    public Object axisSettings;
    public Object chart;
    public Object container;
    public Object fragments;
    public Object groupIndex;
    public app.layout.PropertyTable properties = new app.layout.PropertyTable((byte) 0);
    public Object renderer;
    public Object addWarning(int p0, java.lang.String p1) { return null; }
    public Object getChartIndex() { return null; }
    public int getChartType() { return 0; }
    public Object getDefaultDataLabels() { return null; }
    public int getDefaultIndex() { return 0; }
    public Object getDirection() { return null; }
    public app.layout.Child getFirstSeries() { return null; }
    public Object getGapWidth() { return null; }
    public Object getGroup() { return null; }
    public Object getGrouping() { return null; }
    public Object getOverlap() { return null; }
    public Object getSeries() { return null; }
    public int getSeriesCount() { return 0; }
    public java.lang.Iterable getSeriesList() { return null; }
    public boolean is3D() { return false; }
    public boolean isChartOperator() { return false; }
    public boolean isCompact() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isHidden() { return false; }
    public boolean isMinimal() { return false; }
    public boolean isOffsetForced() { return false; }
    public Object plotsEmptyCells() { return null; }
    public Object register(int p0) { return null; }
}
