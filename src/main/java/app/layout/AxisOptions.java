package app.layout;

/**
 * A chart group (one chart type of a plot area): its series in order, its property table, the
 * data labels its series default to, and the fragment list that lays out and draws it.
 */
public abstract class AxisOptions {
    public Object axisSettings;
    public AxisDef axes;
    public Object chart;
    public Object container;
    public FragmentList fragments;
    public int groupIndex;
    public PropertyMap properties = new PropertyMap(AxisOptions::defaultProperty);
    public final java.util.ArrayList<Series> seriesList = new java.util.ArrayList<>();
    public SeriesCollection defaultDataLabels;
    /**
     * What a group holds where its part sets nothing (the keys as the chart part reader sets them):
     * an empty line style for drop lines (4), high-low lines (6) and series lines (8), which are
     * off (5, 7, 9); gap depth 150 (10) and gap width 150 (11) percent, no overlap (17), the
     * first pie slice at 0 degrees (19), a hole of 10 percent (23), a second pie of 75 percent
     * (29); the enumerations (grouping 12, bar direction 15, bar shape 16, bubble size 21, pie of
     * pie type 28, split type 31, radar style 32, scatter style 33) at the value the reader falls
     * back to; the flags vary colours (14), marker (18), bubble 3-D (20), negative bubbles (24),
     * smooth (25) and wireframe (35) off.
     */
    static Object defaultProperty(int key) {
        switch (key) {
            case 4: case 6: case 8:
                return new LabelStyle();
            case 5: case 7: case 9: case 14: case 18: case 20: case 24: case 25: case 35:
                return Boolean.FALSE;
            case 10: case 11:
                return 150;
            case 12: case 16: case 17: case 19: case 21: case 31:
                return 0;
            case 15: case 28:
                return 1;
            case 23:
                return 10;
            case 29:
                return 75;
            case 32: case 33:
                return 2;
            default:
                return null;
        }
    }
    /** The group's chart type; each kind of group gives its own. */
    public abstract int getChartType();
    /** The group's data label settings, created on first use. */
    public SeriesCollection getDefaultDataLabels() {
        if (defaultDataLabels == null) {
            defaultDataLabels = new SeriesCollection(this, null);
        }
        return defaultDataLabels;
    }
    /** The bar direction (barDir, key 15). */
    public int getDirection() { return (Integer) properties.get(15); }
    /** The group's first series; null when it has none. */
    public Series getFirstSeries() { return seriesList.isEmpty() ? null : seriesList.get(0); }
    /** The gap between bar clusters in percent of a bar's width (gapWidth, key 11, as BaseCodec sets it and ScaleConfig.getUnit reads it). */
    public int getGapWidth() { return (Integer) properties.get(11); }
    /** How the series stack (grouping, key 12): 1 percent stacked, 2 stacked. */
    public int getGrouping() { return (Integer) properties.get(12); }
    /** Whether the series stack on each other: grouping stacked or percent stacked (1, 2), as DataLabel reads it. */
    public boolean isStacked() { return getGrouping() == 1 || getGrouping() == 2; }
    /**
     * Whether stacking keeps negative values apart from positive ones (ChartPlotter): the bars of
     * a bar group (chart types 10 and 11) stack their negatives below the axis on their own, while
     * lines and areas add every value to one running total.
     */
    public boolean splitsNegatives() {
        int type = getChartType();
        return type == 10 || type == 11;
    }
    /** How far the bars of a cluster overlap, in percent of a bar's width (overlap, key 17). */
    public int getOverlap() { return (Integer) properties.get(17); }
    public java.util.ArrayList<Series> getSeries() { return seriesList; }
    /** The group's point count: the most values any of its series has (stacking runs over it). */
    public int getSeriesCount() {
        int count = 0;
        for (Series series : seriesList) {
            count = Math.max(count, series.getValueCount());
        }
        return count;
    }
    public java.util.ArrayList<Series> getSeriesList() { return seriesList; }
    /** Area, line, pie, bar and surface groups drawn in depth (chart types 1, 3, 8, 11, 14). */
    public boolean is3D() {
        int type = getChartType();
        return type == 1 || type == 3 || type == 8 || type == 11 || type == 14;
    }
    /** Whether the group plots on axes (its series have category and value axes). */
    public boolean isChartOperator() { return this instanceof AxisParams; }
    /** Whether the group holds no series. */
    public boolean isEmpty() { return seriesList.isEmpty(); }
    // Stand-in: what hides a chart group (TrendlineRenderer.isSupported gives a hidden group no trendline) no file shows; none is hidden.
    public boolean isHidden() { return false; }
    /** Whether the group varies its colours by point (varyColors, key 14); its legend then lists points. */
    public boolean isVisible() { return (Boolean) properties.get(14); }
    /**
     * Adds an axis id of the group, in the order the part lists them: the first is the category
     * (primary) axis (key 1), the second the value axis (key 0), a third the series axis of a
     * 3-D group (key 2).
     */
    public void addAxisId(int id) {
        int key = properties.get(1) == null ? 1 : properties.get(0) == null ? 0 : 2;
        properties.set(key, id);
    }

    // Stand-in: warnings are not collected here yet.
    public void addWarning(int code, String message) {
    }

    // Stand-in: the default label position is not kept here yet.
    public int getDefaultIndex() {
        return 0;
    }

    // Stand-in: compact state is not kept here yet.
    public boolean isCompact() {
        return false;
    }

    // Stand-in: minimal state is not kept here yet.
    public boolean isMinimal() {
        return false;
    }

    // Stand-in: the forced offset is not kept here yet.
    public boolean isOffsetForced() {
        return false;
    }

    // Stand-in: empty-cell plotting is not kept here yet.
    public boolean plotsEmptyCells() {
        return false;
    }

    // Stand-in: the sheet the chart group's chart is on, through whose book TimeAxisScale reads the default date format for axis labels; no file shows the sheet, its book or their settings, so an empty chain whose date format is null (no format).
    public ChartSheet getSheet() {
        return new ChartSheet();
    }

    /** Stand-in: the type of AxisOptions.getSheet() (TimeAxisScale), not shown by any file. */
    public static final class ChartSheet {
        public ChartBook getBook() {
            return new ChartBook();
        }
    }

    /** Stand-in: the type of ChartSheet.getBook() (TimeAxisScale), not shown by any file. */
    public static final class ChartBook {
        public BookSettings getSettings() {
            return new BookSettings();
        }
    }

    /** Stand-in: the type of ChartBook.getSettings() (TimeAxisScale), not shown by any file. */
    public static final class BookSettings {
        // Stand-in: the book's default date format; none is kept, so null.
        public String defaultDateFormat;
    }
}
