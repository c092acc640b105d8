package app.layout;

import app.codec.JsonFormattable;
import java.util.Locale;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;

/**
 * The chart engine's text helpers: number format codes (spreadsheet format codes such as "0.00",
 * "#,##0", "0%", "yyyy-mm-dd") applied to chart values, in the invariant culture, through Apache
 * POI's format engine. Dates are OLE automation serials (days since 1899-12-30).
 */
public final class TextFactory {
    private static final JsonFormattable SERIAL_ZERO = new JsonFormattable(1899, 12, 30);
    private static final double TICKS_PER_DAY = 864_000_000_000.0;
    /** The line breaks of a chart text (CR LF, CR or LF): an axis label or a title splits into its lines at them. */
    public static final app.codec.DefaultRange lineBreaker = new app.codec.DefaultRange("\r\n|\r|\n", 0);

    private TextFactory() {
    }

    private static DataFormatter formatter() {
        return new DataFormatter(Locale.ROOT);
    }

    /** True when the format code shows a date or a time. */
    public static boolean isDateFormat(String format) {
        return format != null && DateUtil.isADateFormat(-1, format);
    }

    /** The date of an OLE automation serial. */
    public static JsonFormattable toSerial(double serial) {
        return SERIAL_ZERO.plusDays(serial);
    }

    /** The date shown through a date format code. */
    public static String formatDateValue(JsonFormattable date, String format) {
        double serial = (date.getTicks() - SERIAL_ZERO.getTicks()) / TICKS_PER_DAY;
        return formatter().formatRawCellContents(serial, -1, format);
    }

    // Stand-in: a date formatter merged with a label's format options (LabelConfig's axis operand); no file shows the
    // merge, so the formatter comes back as it is.
    public static JsonFormattable combine(JsonFormattable formatter, TextBlock formatOptions) {
        return formatter;
    }

    /** The number shown through a number format code. */
    public static String formatGeneral(double value, String format) {
        return formatter().formatRawCellContents(value, -1, format);
    }

    /**
     * How many slots of the given size a length covers, rounded up: the stride between labelled
     * ticks. A label 250 wide over slots of 100 gives 3.
     */
    public static int divideCeil(float slot, float length) {
        return (int) Math.ceil(length / slot);
    }

    /**
     * A tick label's text cut to the given number of characters, with "..." after a cut. The axis
     * label layout fits that count (its fontSize) as the average-width characters that still fit
     * once the width of "..." is taken off the room a label has.
     */
    public static String formatLabel(DataCell cell, int maxChars) {
        String text = cell.getText();
        return text == null || text.length() <= maxChars ? text : text.substring(0, Math.max(0, maxChars)) + "...";
    }

    /**
     * A literal chart text as rich text (kind 1), as the legend lays it out (LegendLayout.layoutLabel
     * takes a literal block through here): one paragraph per line of the text, each holding the
     * line as a plain run; an empty line stays an empty paragraph. "Sales\n2024" gives two
     * paragraphs; null gives one empty paragraph.
     */
    public static TextBlock findTitle(String text) {
        TextBlock block = new TextBlock();
        block.kind = 1;
        block.content = new Session();
        for (String line : lineBreaker.split(text == null ? "" : text)) {
            TextParagraph paragraph = new TextParagraph();
            if (!line.isEmpty()) {
                paragraph.items.add(new PlainTextRun(line));
            }
            block.content.getParagraphs().add(paragraph);
        }
        return block;
    }

    /**
     * The bounds of a chart element after its manual layout, in a chart of the packed size extent
     * (width in the low float bits, height in the high): each set fraction is taken of the chart's
     * width or height. In edge mode x and y place the left and top edge and width and height the
     * right and bottom edge; in factor mode x and y move the element from the given bounds and
     * width and height size it. A fraction left NaN, or no layout, keeps the given value. Bounds
     * (10, 10, 100, 50) in a 400 by 300 chart with factor x 0.1 and edge width 0.5 give (50, 10,
     * 150, 50).
     */
    public static app.codec.Rectangle fitToBounds(app.codec.Rectangle bounds, ManualLayout layout, long extent) {
        if (layout == null) {
            return bounds;
        }
        app.codec.Rectangle chart = new app.codec.Rectangle(0L, extent);
        float left = Double.isNaN(layout.x) ? bounds.x
                : (float) (layout.x * chart.width) + (layout.xEdge ? 0.0f : bounds.x);
        float top = Double.isNaN(layout.y) ? bounds.y
                : (float) (layout.y * chart.height) + (layout.yEdge ? 0.0f : bounds.y);
        float width = Double.isNaN(layout.width) ? bounds.width
                : (float) (layout.width * chart.width) - (layout.widthEdge ? left : 0.0f);
        float height = Double.isNaN(layout.height) ? bounds.height
                : (float) (layout.height * chart.height) - (layout.heightEdge ? top : 0.0f);
        return new app.codec.Rectangle(left, top, width, height);
    }

    /** A literal chart text (kind 0) showing the given string. */
    public static TextBlock createText(String text) {
        return new TextBlock(text);
    }

    /**
     * The point at x on the line through the packed points from and to (x in the low 32 bits, y
     * in the high), between them or beyond: (0,0) and (1,2) at x 2 give (2,4). A vertical line
     * keeps to's y.
     */
    public static long extrapolate(long from, long to, float x) {
        float x1 = Float.intBitsToFloat((int) from), y1 = Float.intBitsToFloat((int) (from >> 32));
        float x2 = Float.intBitsToFloat((int) to), y2 = Float.intBitsToFloat((int) (to >> 32));
        float y = x2 == x1 ? y2 : y1 + (y2 - y1) * (x - x1) / (x2 - x1);
        return app.codec.GeometryUtil.pack(x, y);
    }

    /**
     * The start of the date unit holding date: unit 1 (days) the day, 2 (months) the first of the
     * month, 3 (years) January 1; 2024-05-17 in months gives 2024-05-01.
     */
    public static JsonFormattable alignToUnit(JsonFormattable date, int unit) {
        if (unit == 3) {
            return new JsonFormattable(date.getYear(), 1, 1);
        }
        if (unit == 2) {
            return new JsonFormattable(date.getYear(), date.getMonth(), 1);
        }
        return date.getDate();
    }

    /** True for text turned a quarter turn either way (an angle of 90 or -90 degrees). */
    public static boolean isVertical(double angle) {
        return app.codec.MathUtil.approxEquals(Math.abs(angle), 90.0);
    }

    /**
     * True when a rotation swaps a shape's width and height: 45 up to 135 and 225 up to 315
     * degrees (after bringing it into 0..360).
     */
    public static boolean isRotatedQuarter(double degrees) {
        double d = ((degrees % 360.0) + 360.0) % 360.0;
        return (d >= 45.0 && d < 135.0) || (d >= 225.0 && d < 315.0);
    }

    /**
     * The runs of points between the break indexes (the points without a value), in order, each
     * as its own array; the break points belong to no run. Points a, b, c, d with break 1 give
     * {a} and {c, d}.
     */
    public static java.util.List<long[]> splitAtBreaks(long[] points, int[] breaks) {
        java.util.List<long[]> runs = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i <= breaks.length; i++) {
            int end = i < breaks.length ? breaks[i] : points.length;
            if (end > start) {
                runs.add(java.util.Arrays.copyOfRange(points, start, end));
            }
            start = Math.max(start, end + 1);
        }
        return runs;
    }

    // Stand-in: LegendLayout and ChartPlotter read this range into a local they never use; its pattern is not given.
    public static final app.codec.DefaultRange defaultRange = null;

    // Stand-in: TimeAxisScale reads this range into a local it never uses; its pattern is not given.
    public static final app.codec.DefaultRange pattern = null;

    // Stand-in: whether a title block lies inside the plot is not worked out here.
    public static boolean isInside(app.codec.Flag block) {
        return false;
    }

    // Stand-in: the title flag's state is not read here.
    public static boolean isFlagged(app.codec.Flag flag) {
        return false;
    }

    // Stand-in: the finishing step of a styled shape (after its line width is scaled) is not done here.
    public static void finish(app.codec.Flag shape) {
    }

    // Stand-in: the marker drawable of a series is not built here.
    public static app.codec.Drawable createShape(LabelStyle format, TextFactoryTable markers, int seriesIndex, app.codec.Flag path) {
        return null;
    }

    // Stand-in: the marker stroke of a series (LabelUtil sets it as the marker path's strokeStyle) is not built here.
    public static app.codec.StrokeStyle createFillPaint(LabelStyle format, TextFactoryTable markers, int seriesIndex) {
        return null;
    }

    // Stand-in: the font metrics of a chart text style in the layout (Axis2's cached scale, the line height a legend
    // label and a data label take); no file resolves a chart font. None.
    public static app.codec.FontMetricsCache getFontMetrics(ChartTextProperties style, LayoutState state) {
        return null;
    }

    // Stand-in: the line height of a chart text style (axis labels, the time axis' diagonal); not measured here.
    public static float getLineHeight(ChartTextProperties style, LayoutState state) {
        return 0f;
    }

    // Stand-in: the width of a text in a chart text style; not measured here.
    public static float measureWidth(String text, ChartTextProperties style, LayoutState state) {
        return 0f;
    }

    // Stand-in: the width of the widest line of a text in a chart text style; not measured here.
    public static float measureMaxLineWidth(String text, ChartTextProperties style, LayoutState state) {
        return 0f;
    }

    // Stand-in: the width of a fixed text (the "..." a legend label is cut with) in a chart text style; not measured here.
    public static float measureFixed(String text, ChartTextProperties style, LayoutState state) {
        return 0f;
    }

    // Stand-in: a measure of a chart text style that FlowLayout scales by the cosine of a negative label angle for an
    // axis' trailing margin; not measured here, like the other measures of this class.
    public static float fitRange(ChartTextProperties style, LayoutState state) {
        return 0f;
    }

    // Stand-in: the measured extent of a legend label font (its height is read); an empty extent.
    public static app.codec.Rectangle measure(ChartTextProperties style, LayoutState state) {
        return new app.codec.Rectangle();
    }

    // Stand-in: the spacing between legend entries for a label font; not measured here.
    public static float spacingOf(ChartTextProperties style, LayoutState state) {
        return 0f;
    }

    // Stand-in: the row height of legend entries for a label font; not measured here.
    public static float rowHeightOf(ChartTextProperties style, LayoutState state) {
        return 0f;
    }

    // Stand-in: how many ticks lie between labelled ones for labels of a style over slots of the given length; every
    // tick (1), as no label is measured here.
    public static int getLabelInterval(float slot, ChartTextProperties style, LayoutState state) {
        return 1;
    }

    // Stand-in: the styling of a chart shape from its shape properties, fill and renderer is not done here.
    public static void applyStyle(app.codec.Flag shape, LabelStyle style, ShapeFill fill, ChartRenderer renderer, int index) {
    }

    /** applyStyle under the name LabelUtil.applyRanges uses for a data label's leader lines (same five arguments). */
    public static void apply(app.codec.Flag shape, LabelStyle style, ShapeFill fill, ChartRenderer renderer, int index) {
        applyStyle(shape, style, fill, renderer, index);
    }

    /**
     * Styles a chart shape as applyStyle does (no fill of its own) and adds it to the target group, the two steps
     * ChartPlotter takes for the chart background.
     */
    public static void drawShape(app.codec.Flag shape, app.codec.DocumentSource target, LabelStyle style, ChartRenderer renderer, int index) {
        applyStyle(shape, style, null, renderer, index);
        target.add(shape);
    }

    // Stand-in: the height of a data label's font from its run properties and its axis format
    // (LabelUtil.computeTickPoints puts the leader at the label's top plus this height); no chart font is measured here.
    public static float measureFontHeight(PropertySet2 runProperties, LabelAxis.Format format) {
        return 0f;
    }

    // Stand-in: the fill of a legend's background from its shape properties is not built here.
    public static app.codec.Drawable createFill(LabelStyle style, ChartRenderer renderer, int index, app.codec.Flag shape) {
        return null;
    }

    // Stand-in: the border stroke of a legend from its shape properties is not built here.
    public static app.codec.StrokeStyle createStroke(LabelStyle style, ChartRenderer renderer, int index) {
        return null;
    }

    // Stand-in: the stroke of a trendline from its line format is not built here.
    public static app.codec.StrokeStyle createStroke(MarkItem outline, ChartRenderer renderer, int index) {
        return null;
    }

    // Stand-in: the group a series' markers are collected in; an empty group no layer holds.
    public static app.codec.Reference createMarkerReference(LayoutState state, Series series) {
        return new app.codec.Reference();
    }

    // Stand-in: the depth of a 3-D chart from its slot size and depth percent; not worked out here.
    public static float depthFor(AxisOptions chart, float step, int depthPercent) {
        return 0f;
    }

    // Stand-in: whether a chart group is a doughnut is not read here.
    public static boolean isDoughnut(AxisOptions chart) {
        return false;
    }

    // Stand-in: whether a chart group's legend entries run reversed is not read here.
    public static boolean isDirectional(AxisOptions chart) {
        return false;
    }

    // Stand-in: whether a chart group is left out of trendlines is not read here.
    public static boolean isExcluded(AxisOptions chart) {
        return false;
    }

    /**
     * The column totals of a stacked group, one per point: the sum of the series' source values
     * at that point, a non-numeric or NaN value counting as 0. Values 3 and 9 give 12.
     */
    public static double[] columnTotals(AxisOptions chart) {
        double[] totals = new double[chart.getSeriesCount()];
        for (Series series : chart.getSeriesList()) {
            DataRange source = series.getSourceValues();
            for (int j = 0; j < totals.length; j++) {
                DataCell cell = source.getCell(j);
                if (cell != null && cell.kind == 2 && !Double.isNaN(cell.getValue())) {
                    totals[j] += cell.getValue();
                }
            }
        }
        return totals;
    }

    // Stand-in: the fill style of a title block from its fill format is not built here.
    public static Object createLayoutFlags(FillBase fill, ChartRenderer renderer, int index, app.codec.Flag shape) {
        return null;
    }

    // Stand-in: the line style of a title block from its line format is not built here.
    public static Object createRunProps(MarkItem outline, ChartRenderer renderer, int index, boolean text) {
        return null;
    }

    // Stand-in: the styling of a series path from a point's format with a line renderer, and its adding to the
    // buffer, is not done here (the path keeps no stroke).
    public static void emit(app.codec.Flag path, app.codec.DocumentSource buffer, ChartDataPoint format, ChartRenderer renderer, int seriesIndex) {
    }

    // Stand-in: the filling of a series area path from a point's format with the path style (ContextAccessor.pathStyle)
    // and its adding to the drawing (CurveBuilder) is not done here, as emit does not style a line path.
    public static void fillPath(app.codec.Flag path, app.codec.DocumentSource target, ChartDataPoint format, Object pathStyle, int seriesIndex) {
    }
}
