package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/**
 * This class represents a data series in a chart 
 */
public class Series implements Cloneable {
    /** The x error bars (registered with the category range on the primary axis) and the y error bars (with the values). */
    public ErrorBarSet trendline;
    public ErrorBarSet errorBars;
    public NameTree<ExtensionEntry> extensions;
    public MarkerFormat marker;
    public int axisGroup;
    public boolean hidden;
    public Series linkedSeries;
    public String identifier;
    public StyleSheet valueFormat;
    /** Zero based index of the series; used for the default name. */
    public int index;
    public int groupSize;
    public boolean smoothed;
    public DataRange categoryRange;
    public DataRange resolvedRange;
    public DataRange valueRange;
    public DataRange bubbleRange;
    public DataRange sizeRange;
    public SeriesCollection labelSettings;
    public boolean inverted;
    /** The series name. When null, the name will be Series plus one based index. */
    public TextBlock nameLabel;
    public DataCell[] sortedPoints;
    public ChartDataPoint pointFormat;
    /** The series' bar shape (c:shape, the chart group's key 16); 6 while unset, which the writer leaves out. */
    public int displayMode = 6;
    /** The series' trendlines (c:trendline). */
    public ArrayList<DataItem> items = new ArrayList<>();
    public int minIndex = -1;
    public int pointIndex = -1;
    public int maxIndex = -1;
    public PointCollection dataPoints = new PointCollection(this);
    public AxisOptions chart;
    /**
     * The extended-chart (cx:series) fields the chart writer reads: formatIndex and axisId are -1 while unset.
     * Its layout id is axisGroup, its owner series linkedSeries (the reader links it by ownerIdx), its data id
     * pointIndex (the chart data block it reads its ranges from) and its unique id identifier.
     */
    public int formatIndex = -1;
    public int axisId = -1;
    /** The value colour scale of an extended-chart series (cx:valueColors); null while unset. */
    public ValueColors valueColors;
    /** The series' shape styles by point index (ArcPainter styles each arc it draws with forIndex). */
    public SeriesStyles styles = new SeriesStyles();

    /**
     * Return the format of the given data point, or the series point format
     * when the category range has no such point.
     *
     * @param pointNumber the point number
     * @return the point format
     */
    public final ChartDataPoint getDataPoint(int pointNumber) {
        // A missing cell yields the series-wide point format. Otherwise the point is looked up by
        // indexOfPoint, so direct and indirect ranges index dataPoints differently.
        DataCell si = this.getCategoryRange().getCell(pointNumber);
        return (si == null) ? this.getPointFormat() : this.dataPoints.get(this.indexOfPoint(si));
    }

    /**
     *  Return the index of a single point.
     *
     * @param dp the dp
     * @return the int
     */
    public final int indexOfPoint(DataCell dp) {
        if (dp == null) {
            return -1;
        }
        // Indirect ranges find the cell by binary search in getSortedPoints(), which is sorted
        // with the same natural ordering. A miss returns a negative value, -(insertion point) - 1.
        if (this.getCategoryRange().isIndirect()) {
            return Arrays.binarySearch(this.getSortedPoints(), dp);
        } else {
            return dp.index;
        }
    }

    /**
     * Return the range stored in the series extension, creating the extension
     * when missing.
     *
     * @return the extension range
     */
    public final DataRange getExtensionRange() {
        // A read here also creates the extension tree and its entry. hasChartExtension performs
        // the same lookup without creating anything.
        if (this.extensions == null) {
            this.extensions = new NameTree<>();
        }
        NameTree<ExtensionEntry> ext = this.extensions;
        ExtensionEntry e = ext.get("{02D57815-91ED-43cb-92C2-25804820EDAC}");
        if (e == null) {
            e = new ExtensionEntry("{02D57815-91ED-43cb-92C2-25804820EDAC}", new DataRange());
            ext.put("{02D57815-91ED-43cb-92C2-25804820EDAC}", e, false);
        }
        return (DataRange) e.value;
    }

    /**
     * Return a value indicating whether the series contains data.
     *
     * @return true, if successful
     */
    public final boolean hasValueData() {
        // This reads the field directly, so a null valueRange gives false and the chart type 16 data
        // cache is not consulted.
        return this.valueRange != null && this.valueRange.getData() != null && this.valueRange.getData().pointCount > 0;
    }

    /**
     * Return the number of points, taken from the value range or else from
     * the category range.
     *
     * @return the point count
     */
    public final int getPointCount() {
        // The value range wins when it has points; the category range is the fallback, and 0 is
        // returned when neither has any.
        if (this.getValueRange() != null && this.getValueRange().getData() != null && this.getValueRange().getData().pointCount > 0) {
            return this.getValueRange().getData().pointCount;
        }
        if (this.getCategoryRange() != null && this.getCategoryRange().getData() != null && this.getCategoryRange().getData().pointCount > 0) {
            return this.getCategoryRange().getData().pointCount;
        }
        return 0;
    }

    /** Charts of type 16 read their ranges from the chart space data cache. */
    public final ChartDataBlock getSeriesDataCache() {
        // Only chart type 16 reads from the cache. A pointIndex of -1 (the initial value) or a
        // missing chart space gives null.
        if ((this.chart.getChartType() == 16) && (this.pointIndex >= 0)) {
            ChartSpace c = this.chart.axes.chart.chartSpace;
            return c != null ? BitArrays.getIfPresent(c.getChartData().series
                    , this.pointIndex) : null;
        }
        return null;
    }

    /**
     * Return the category range to use for this series. An empty range or one
     * whose size differs from the values is replaced by a matching category
     * range of a chart sharing the same source.
     *
     * @return the resolved range
     */
    public final DataRange resolveRange() {
        // The result is cached in resolvedRange until copy() clears it. An empty own category
        // range starts from the chart's first series.
        if (this.resolvedRange == null) {
            DataRange cr = this.getCategoryRange().isEmpty() ? this.chart.getFirstSeries()
                    .getCategoryRange() : this.getCategoryRange();
            // Precedence makes an empty range always search. A value-count mismatch searches only
            // when the chart type is neither 6 nor 15.
            if (cr.isEmpty()
                    || cr.getData().getValueCount() != this.getValueRange().getData().getValueCount()
                            && this.chart.getChartType() != 6 && this.chart.getChartType() != 15) {
                Class<AxisParams> cla = AxisParams.class;
                AxisOptions mAC = this.chart;
                boolean isMA = cla.isInstance(mAC);
                DataRange found = null;
                AxisParams sma = (AxisParams) (isMA ? mAC : null);
                // Only AxisParams charts search. The search covers every chart in the container
                // whose source index matches, takes the first non-empty first-series category
                // range matching by point count or value count, and keeps cr, even if empty, when
                // none matches.
                if (sma != null) {
                    Iterator<AxisOptions> charts = this.chart.axes.operators
                            .iterator();
                    while (charts.hasNext()) {
                        Class<AxisParams> c = AxisParams.class;
                        AxisOptions ac = charts.next();
                        AxisParams mci = (AxisParams) (c.isInstance(ac) ? ac : null);
                        if (mci != null && mci.getPrimary().getIndex() == sma
                                .getPrimary().getIndex()) {
                            DataRange firstCategories = ac.getFirstSeries().getCategoryRange();
                            if (!firstCategories.isEmpty()
                                    && (firstCategories.getData().pointCount == this.getValueRange()
                                            .getData().pointCount || firstCategories.getData().getValueCount() == this.getValueRange()
                                                    .getData().getValueCount())) {
                                found = firstCategories;
                                break;
                            }
                        }
                    }
                }
                if (found != null) {
                    cr = found;
                }
            }
            this.resolvedRange = cr;
        }
        return this.resolvedRange;
    }

    public final DataCell[] getSortedPoints() {
        // The array is built once and reused on later calls.
        if (this.sortedPoints != null) {
            return this.sortedPoints;
        }
        ArrayList<DataCell> ls = new ArrayList<>();
        if (this.getCategoryRange().isEmpty()) {
            // With no category range, one token is synthesized per point. For example, 3 points
            // give NumberToken(0, 1), (1, 2) and (2, 3).
            for (int i = 0; i < this.getPointCount(); i = i + 1) {
                ls.add(new NumberToken(i, i + 1));
                ls.size();
            }
        } else {
            // Only non-null cells among the first getValueCount() indexes are kept, so gaps make
            // the array shorter than the value count.
            for (int j = 0; j < this.getValueCount(); j = j + 1) {
                if (this.getCategoryRange().getCell(j) != null) {
                    ls.add(this.getCategoryRange()
                            .getCell(j));
                    ls.size();
                }
            }
        }
        // Sorting is required for the binary search in indexOfPoint.
        Collections.sort(ls);
        this.sortedPoints = ls.toArray(new DataCell[0]);
        return this.sortedPoints;
    }

    /**
     * Return a deep copy of the receiver.
     *
     * @return the series
     */
    public final Series copy() {
        Object o;
        try {
            o = clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // clone() is shallow, so each owned part is copied below. chart, linkedSeries and
        // sortedPoints remain shared with the original.
        Series s = (Series) o;
        if (this.pointFormat != null) {
            s.pointFormat = this.pointFormat.copy();
        }
        if (this.categoryRange != null) {
            s.categoryRange = this.categoryRange.copy();
        }
        if (this.valueRange != null) {
            s.valueRange = this.valueRange.copy();
        }
        if (this.bubbleRange != null) {
            s.bubbleRange = this.bubbleRange
                    .copy();
        }
        if (this.sizeRange != null) {
            s.sizeRange = this.sizeRange.copy();
        }
        if (this.trendline != null) {
            s.trendline = this.trendline.copy();
            // The back-reference must point at the new series, not at the one it was copied from;
            // the same holds for errorBars and items.
            s.trendline.series = s;
        }
        if (this.errorBars != null) {
            s.errorBars = this.errorBars.copy();
            s.errorBars.series = s;
        }
        if (this.nameLabel != null) {
            s.nameLabel = this.nameLabel.copy();
        }
        if (this.labelSettings != null) {
            s.labelSettings = this.labelSettings.copy();
        }
        if (s.inverted != this.inverted) {
            s.inverted = this.inverted;
        }
        // A fresh list keeps the copy's items from being added to the original's list.
        s.items = new ArrayList<DataItem>();
        for (DataItem sdp : this.items) {
            sdp = sdp.copy();
            sdp.series = s;
            BitmapUtils.add(s.items, sdp);
        }
        // The collection is created with the new series as its owner before the copied points are
        // added.
        s.dataPoints = new PointCollection(s);
        for (ChartDataPoint shapePoint : this.dataPoints) {
            shapePoint = shapePoint.copy();
            s.dataPoints.add(shapePoint);
        }
        if (this.valueFormat != null) {
            s.valueFormat = this.valueFormat.copy();
        }
        if (this.marker != null) {
            s.marker = this.marker.copy();
        }
        if (this.extensions != null) {
            s.extensions = EntryHolder
                    .copyEntries(this.extensions);
        }
        // Cleared so the copy resolves against its own chart and ranges on first use.
        s.resolvedRange = null;
        return s;
    }

    /**
     * Sets the series name. An empty name clears it, so that the name
     * becomes Series plus one based index.
     *
     * @param value the new name
     */
    public void setName(String value) {
        // A value rejected by StringUtil.hasText clears the name and adds warning 1 instead of
        // throwing. getName then falls back to the generated name.
        if (!StringUtil.hasText(value)) {
            this.nameLabel = null;
            this.chart.addWarning(1,
                    "Series name cannot be empty, name as Series plus one based index will be generated.");
            return;
        }
        if (this.nameLabel == null) {
            this.nameLabel = new TextBlock();
        }
        // Setting a name makes the label literal text: kind 0, text and rawText equal, and any
        // reference dropped.
        this.nameLabel.kind = 0;
        this.nameLabel.text = value;
        this.nameLabel.rawText = value;
        this.nameLabel.reference = null;
    }

    /**
     * Instantiates a new series.
     *
     * @param chart the chart
     */
    public Series(final AxisOptions chart) {
        super();
        this.chart = chart;
    }

    public SeriesCollection getLabelSettings() {
        if (this.labelSettings == null) {
            this.labelSettings = new SeriesCollection(this.chart, this);
        }
        return this.labelSettings;
    }

	public final StyleSheet getValueFormat() {
		if (this.valueFormat == null) {
            this.valueFormat = new StyleSheet();
        }
        return this.valueFormat;
	}

    /**
     * Checks whether the series extension carries range data.
     *
     * @return true, if successful
     */
    public final boolean hasChartExtension() {
        if (this.extensions == null) {
            return false;
        }
        ExtensionEntry e = this.extensions
                .get("{02D57815-91ED-43cb-92C2-25804820EDAC}");
        if (e == null) {
            return false;
        }
        return ((DataRange) e.value).getData() != null;
    }

    /**
     * Return the series name.
     *
     * @return the name
     */
    public String getName() {
        // index is zero based, so index 0 yields "Series1".
        return this.nameLabel == null ? MessageFormatter.format(
                "Series{0}", this.index + 1) : this.nameLabel.getText();
    }

    public final DataRange getSizeRange() {
        if (this.sizeRange == null) {
            this.sizeRange = new DataRange();
        }
        return this.sizeRange;
    }

    /**
     * Return the number of values, taken from the value range or else from
     * the category range.
     *
     * @return the value count
     */
    public final int getValueCount() {
        // The value range wins when it has values; the category range is the fallback, and 0 is
        // returned when neither has any.
        if (this.getValueRange() != null && this.getValueRange().getData() != null && this.getValueRange().getData().getValueCount() > 0) {
            return this.getValueRange().getData().getValueCount();
        }
        if (this.getCategoryRange() != null && this.getCategoryRange().getData() != null && this.getCategoryRange().getData().getValueCount() > 0) {
            return this.getCategoryRange().getData().getValueCount();
        }
        return 0;
    }

    public final DataRange getBubbleRange() {
        if (this.bubbleRange == null) {
            this.bubbleRange = new DataRange();
        }
        return this.bubbleRange;
    }

    public final DataRange getValueRange() {
        // Chart type 16 takes ranges from the data cache, not from the field. axisGroup 5 or 6
        // selects child kind 3 and any other selects kind 0; the result is null without a cache
        // entry.
        if (this.chart.getChartType() == 16) {
            if (this.getSeriesDataCache() == null) {
                return null;
            }
            return this.getSeriesDataCache().findChildByKind(
                    (this.axisGroup == 5
                            || this.axisGroup == 6) ? 3
                            : 0);
        }
        if (this.valueRange == null) {
            this.valueRange = new DataRange();
        }
        return this.valueRange;
    }

    public final DataRange getCategoryRange() {
        // Other chart types create an empty range on first use, so only chart type 16 can return
        // null here.
        if (this.chart.getChartType() != 16) {
            return this.categoryRange == null
                    ? this.categoryRange = new DataRange() : this.categoryRange;
        }
        return this.getSeriesDataCache() == (null) ? null
                : this.getSeriesDataCache().findChildByKind(4);
    }

    /**
     * Return the point format of the series, creating it when missing.
     *
     * @return the point format
     */
    public final ChartDataPoint getPointFormat() {
        if (this.pointFormat == null) {
            this.pointFormat = new ChartDataPoint(this.chart);
        }
        return this.pointFormat;
    }

    // Stand-in: the unstacked source values (ChartPlotter stacks them into the value range) are not kept apart.
    public DataRange getSourceValues() { return null; }

    // Stand-in: the display and formatted values DataLabel reads by point index are not kept; none.
    public SeriesPointValues getDisplayValues() { return null; }
    public SeriesPointValues getFormattedValues() { return null; }
}
