package app.layout;

/**
 * The data table of a chart's plot area (c:dTable): which borders and keys it shows, and its
 * shape and text properties.
 */
public class DataTableSettings {
    public boolean showHorizontalBorder;
    public boolean showVerticalBorder;
    public boolean showOutline;
    public boolean showKeys;
    public LabelStyle shapeStyle;
    public ChartTextProperties textStyle;

    /** The table's line and fill, created empty on first use. */
    public final LabelStyle getShapeStyle() {
        if (this.shapeStyle == null) {
            this.shapeStyle = new LabelStyle();
        }
        return this.shapeStyle;
    }

    /** The table's text properties, created empty on first use. */
    public final ChartTextProperties getTextStyle() {
        if (this.textStyle == null) {
            this.textStyle = new ChartTextProperties();
        }
        return this.textStyle;
    }

    // Stand-in: all category labels are shown in the data table (AxisLabelLayout).
    public boolean isShowingAllLabels() { return false; }
}
