package app.layout;

import app.codec.AlignmentUtil;

/**
 * Static helpers of the chart part writers.
 */
public final class ChildNode {
    /**
     * The c:symbol values by the marker type the point format's marker keeps (attribute 0): 0 automatic, then the
     * schema's symbols in their order, as the marker drawing (LabelUtil.createShapeGeometry) draws them: 1 a
     * circle, 2 a dash, 3 a diamond, 4 a dot, 5 none (never drawn), 6 a picture (drawn from its picture fill),
     * 7 a plus, 8 a square, 9 a star, 10 a triangle, 11 an x (7, 9 and 11 drawn as lines only).
     */
    private static final String[] MARKER_SYMBOLS = {"auto", "circle", "dash", "diamond", "dot", "none", "picture",
            "plus", "square", "star", "triangle", "x"};

    private ChildNode() {
    }

    /** The element name in the chart namespace: c:name, or cx:name for an extended (chartex) chart. */
    public static String qualifiedName(String localName, boolean chartEx) {
        return (chartEx ? "cx:" : "c:") + localName;
    }

    /**
     * The prefix a chart part's extension list (extLst) is written under, as the series writer hands it to
     * ExtLstWriter.writePrefixed: cx in an extended chart, else c.
     */
    public static String extensionHandlers(boolean chartEx) {
        return chartEx ? "cx" : "c";
    }

    /**
     * A chart element's text (c:tx; cx:tx with its cx:txData in an extended chart): literal text (kind 0) as its
     * value (c:v). The text of the other kinds comes from a cell reference or rich text, which the text block does
     * not hold in a form to write here: they write nothing, as does no text.
     */
    public static void writeText(TextBlock text, WriteContext context, boolean chartEx) {
        if (text == null || text.kind != 0 || text.getText() == null)
            return;
        XmlWriter writer = context.writer;
        writer.startElement(qualifiedName("tx", chartEx));
        if (chartEx)
            writer.startElement(qualifiedName("txData", true));
        writer.writeElementValue(qualifiedName("v", chartEx), text.getText());
        if (chartEx)
            writer.endElement(false);
        writer.endElement(false);
    }

    /**
     * A series data source (c:cat, c:val, c:xVal, c:yVal, c:bubbleSize) from the range's data cache: number points
     * (a cache of kind 2) as a number literal (c:numLit), others as a text literal (c:strLit), with the cache's
     * point count and each point under its index; a number point keeps its own format code. The range keeps no
     * formula (c:f), without which a reference (c:numRef, c:strRef) is not valid, so a linked cache is written as a
     * literal too. A range without data writes nothing.
     */
    public static void writeDataSource(String name, DataRange range, WriteContext context) {
        DataCache data = range == null ? null : range.getData();
        if (data == null)
            return;
        boolean numbers = data.kind == 2;
        XmlWriter writer = context.writer;
        writer.startElement(name);
        writer.startElement(qualifiedName(numbers ? "numLit" : "strLit", false));
        writer.writeElementWith(qualifiedName("ptCount", false), "val", data.pointCount);
        for (DataCell cell : data) {
            writer.startElement(qualifiedName("pt", false));
            writer.writeIntAttr("idx", cell.index);
            if (numbers && cell instanceof FormattedNumberCell)
                writer.writeIfNotEmpty("formatCode", ((FormattedNumberCell) cell).format);
            writer.writeElementValue(qualifiedName("v", false), numbers ? AlignmentUtil.formatDouble(cell.getValue()) : cell.getText());
            writer.endElement(false);
        }
        writer.endElement(false);
        writer.endElement(false);
    }

    /**
     * The series' own point formats (c:dPt, or cx:dataPt in an extended chart), each under the index of its point:
     * its place in the series' point list, or on an indirect category range the index of the sorted point at that
     * place (the reverse of Series.indexOfPoint). A point without a format of its own writes nothing. A c:dPt holds
     * the invertIfNegative (key 2) and bubble3D (key 3) the point sets, its marker and its explosion when set.
     */
    public static void writeDataPoints(Series series, WriteContext context, boolean chartEx) {
        XmlWriter writer = context.writer;
        boolean indirect = series.getCategoryRange() != null && series.getCategoryRange().isIndirect();
        DataCell[] sorted = indirect ? series.getSortedPoints() : null;
        int position = 0;
        for (ChartDataPoint point : series.dataPoints) {
            int index = sorted != null && position < sorted.length ? sorted[position].index : position;
            position++;
            if (point == null)
                continue;
            if (chartEx) {
                writer.startElement(qualifiedName("dataPt", true));
                writer.writeIntAttr("idx", index);
                writer.endElement(false);
                continue;
            }
            writer.startElement(qualifiedName("dPt", false));
            writer.writeElementWith(qualifiedName("idx", false), "val", index);
            writer.writeElementWith(qualifiedName("invertIfNegative", false), "val", point.properties.get(2));
            writeMarker((AttributeHolder) point.properties.get(4), context, false);
            writer.writeElementWith(qualifiedName("bubble3D", false), "val", point.properties.get(3));
            if (point.getExplosion() != -1)
                writer.writeElementWith(qualifiedName("explosion", false), "val", point.getExplosion());
            writer.endElement(false);
        }
    }

    /**
     * A series' data labels (c:dLbls; cx:dataLabels in an extended chart): first each point's own label (c:dLbl,
     * under its index, key 3), then the series-wide settings. The keys are those SeriesCollection.buildLabelText
     * and LabelConfig.appendLabel read: 1 deleted, 5 the number format, 6 the separator, and the parts shown,
     * 7 bubble size, 8 category name, 9 legend key, 10 percentage, 11 series name, 12 value. A deleted label writes
     * only c:delete (cx:dataLabelHidden, after the shown ones). The schema requires all six show flags; an unset flag is written off.
     */
    public static void writeDataLabels(SeriesCollection labels, WriteContext context, boolean chartEx) {
        if (labels == null)
            return;
        XmlWriter writer = context.writer;
        writer.startElement(qualifiedName(chartEx ? "dataLabels" : "dLbls", chartEx));
        if (chartEx) {
            writeLabelSettings(labels.properties, writer, true);
            // The schema puts the shown labels (cx:dataLabel) before the hidden ones (cx:dataLabelHidden).
            for (int pass = 0; pass < 2; pass++) {
                for (LabelConfig label : labels.seriesById.values()) {
                    boolean deleted = Boolean.TRUE.equals(label.properties.get(1));
                    if (deleted != (pass == 1))
                        continue;
                    writer.startElement(qualifiedName(deleted ? "dataLabelHidden" : "dataLabel", true));
                    writer.writeIntAttr("idx", label.getIndex());
                    if (!deleted)
                        writeLabelSettings(label.properties, writer, true);
                    writer.endElement(false);
                }
            }
        } else {
            for (LabelConfig label : labels.seriesById.values()) {
                writer.startElement(qualifiedName("dLbl", false));
                writer.writeElementWith(qualifiedName("idx", false), "val", label.getIndex());
                writeLabelSettings(label.properties, writer, false);
                writer.endElement(false);
            }
            writeLabelSettings(labels.properties, writer, false);
        }
        writer.endElement(false);
    }

    /** The settings of one label or of all the series' labels, in the order the schema gives them. */
    private static void writeLabelSettings(PropertyBag properties, XmlWriter writer, boolean chartEx) {
        if (!chartEx && Boolean.TRUE.equals(properties.get(1))) {
            writer.writeElementWith(qualifiedName("delete", false), "val", true);
            return;
        }
        Object format = properties.get(5);
        if (format instanceof LocaleSpec && ((LocaleSpec) format).script != null)
            writer.writeElementWith(qualifiedName("numFmt", chartEx), "formatCode", ((LocaleSpec) format).script,
                    "sourceLinked", ((LocaleSpec) format).enabled);
        Object separator = properties.get(6);
        if (chartEx) {
            writer.writeElementWith(qualifiedName("visibility", true), "seriesName", isShown(properties, 11),
                    "categoryName", isShown(properties, 8), "value", isShown(properties, 12));
            if (separator instanceof String)
                writer.writeElementValue(qualifiedName("separator", true), (String) separator);
            return;
        }
        writer.writeElementWith(qualifiedName("showLegendKey", false), "val", isShown(properties, 9));
        writer.writeElementWith(qualifiedName("showVal", false), "val", isShown(properties, 12));
        writer.writeElementWith(qualifiedName("showCatName", false), "val", isShown(properties, 8));
        writer.writeElementWith(qualifiedName("showSerName", false), "val", isShown(properties, 11));
        writer.writeElementWith(qualifiedName("showPercent", false), "val", isShown(properties, 10));
        writer.writeElementWith(qualifiedName("showBubbleSize", false), "val", isShown(properties, 7));
        if (separator instanceof String)
            writer.writeElementValue(qualifiedName("separator", false), (String) separator);
    }

    private static boolean isShown(PropertyBag properties, int key) {
        return Boolean.TRUE.equals(properties.get(key));
    }

    /**
     * A series' error bars (c:errBars). The series keeps the bars along x in its trendline field and those along
     * y in errorBars (FlowLayout registers the first on the category axis, the second on the value axis), which
     * gives the direction (c:errDir). The bars hold no type or values of their own, so c:errBarType and c:errValType,
     * which the schema requires, are written without a value and stand for its defaults. No bars write nothing.
     */
    public static void writeErrorBars(ErrorBarSet bars, WriteContext context) {
        if (bars == null)
            return;
        XmlWriter writer = context.writer;
        writer.startElement(qualifiedName("errBars", false));
        boolean alongX = bars.series != null && bars.series.trendline == bars;
        writer.writeElementWith(qualifiedName("errDir", false), "val", alongX ? "x" : "y");
        writer.startElement(qualifiedName("errBarType", false));
        writer.endElement(false);
        writer.startElement(qualifiedName("errValType", false));
        writer.endElement(false);
        writer.endElement(false);
    }

    /**
     * The c:trendlineType values by the trendline's type, as TrendlineLabelLayout names them: 0 exponential,
     * 1 linear, 2 logarithmic, 3 moving average, 4 polynomial, 5 power.
     */
    private static final String[] TRENDLINE_TYPES = {"exp", "linear", "log", "movingAvg", "poly", "power"};

    /**
     * A series' trendlines (c:trendline each): its own name (key 5) where set, its type (TRENDLINE_TYPES, which the
     * schema requires) and, for a moving average, its period (key 7), the keys TrendlineLabelLayout and
     * TrendlineRenderer read. No trendlines write nothing.
     */
    public static void writeTrendlines(java.util.ArrayList<DataItem> trendlines, WriteContext context) {
        if (trendlines == null)
            return;
        XmlWriter writer = context.writer;
        for (DataItem trendline : trendlines) {
            writer.startElement(qualifiedName("trendline", false));
            Object name = trendline.properties.get(5);
            if (name instanceof String && !((String) name).isEmpty())
                writer.writeElementValue(qualifiedName("name", false), (String) name);
            int type = trendline.getTrendlineType();
            writer.writeElementWith(qualifiedName("trendlineType", false), "val", TRENDLINE_TYPES[type]);
            Object period = trendline.properties.get(7);
            if (type == 3 && period instanceof Integer)
                writer.writeElementWith(qualifiedName("period", false), "val", period);
            writer.endElement(false);
        }
    }

    /**
     * A marker (c:marker): its symbol (attribute 0, MARKER_SYMBOLS) and its size in points (attribute 1), each
     * where set. A marker with nothing set, or none, writes nothing.
     */
    public static void writeMarker(AttributeHolder marker, WriteContext context, boolean chartEx) {
        if (marker == null)
            return;
        Object symbol = marker.attributes.get(0);
        Object size = marker.attributes.get(1);
        if (symbol == null && size == null)
            return;
        XmlWriter writer = context.writer;
        writer.startElement(qualifiedName("marker", chartEx));
        if (symbol != null && (Integer) symbol >= 0 && (Integer) symbol < MARKER_SYMBOLS.length)
            writer.writeElementWith(qualifiedName("symbol", chartEx), "val", MARKER_SYMBOLS[(Integer) symbol]);
        writer.writeElementWith(qualifiedName("size", chartEx), "val", size);
        writer.endElement(false);
    }

    /**
     * A histogram bin boundary of cx:binning (underflow, overflow) as an attribute of the open element: "auto" while
     * the boundary is automatic (isDefined, as a new binning's are), else its fixed value, as the bin count
     * (SeriesCollection) reads them. No boundary writes nothing.
     */
    public static void writeBinBoundary(String name, NumericValue2 value, XmlWriter writer) {
        if (value == null)
            return;
        writer.writeAttribute(name, value.isDefined() ? "auto" : AlignmentUtil.formatDouble(value.value));
    }

    // Stand-in: a chart part's shape properties (c:spPr) from its line format, as DrawingWriter2.writeSortKeys hands a series'
    // (its point format's LabelStyle); ChartReaders.readLines reads its fill and outline and no file writes spPr, so nothing is written.
    public static void writeShapeProperties(LabelStyle style, WriteContext context, boolean chartEx, Object extra) {
    }

    // Stand-in: no key of the picture options is known (ChartReaders skips c:pictureOptions), so nothing is written.
    public static void writePictureOptions(AttributeHolder pictureInfo, XmlWriter writer, boolean chartEx) {
    }

    // Stand-in: a box's measured offset (LayoutBox.getWidth/getHeight add it, LayoutEngine stores it as offsetX); nothing is measured here, so it adds 0.
    public static int computeOffset(LayoutBox box) {
        return 0;
    }

    // Stand-in: a cell's edge spacing on side 0 or 3 (LayoutBox.computeChainOffsets/getTopBound); no spacing is measured here.
    public static int getEdgeSpacing(FrameItem cell, int side) {
        return 0;
    }

    // Stand-in: a box's block offset (LayoutBox.getBlockHeight and its shrink limits); nothing is measured here.
    public static int getBlockOffset(LayoutBox box) {
        return 0;
    }

    // Stand-in: a box's flow offset (LayoutBox's shrink limit); 0 is never above the available size, so the caller keeps it.
    public static int getFlowOffset(LayoutBox box, boolean vertical) {
        return 0;
    }

    // Stand-in: a merged cell's full size (LayoutBox refills cachedSize with it); nothing is measured here.
    public static int computeFullSize(TableCell cell) {
        return 0;
    }

    // Stand-in: a box's content width (true) or height (false) (LayoutBox.getContentWidth/getContentHeight); nothing is measured here.
    public static int computeSize(LayoutBox box, boolean width) {
        return 0;
    }

    // Stand-in: the mirror mode a nested frame was laid out in (LayoutEngine compares it with 0 or 2); no mode is kept here.
    public static int getMode(Frameable frame) {
        return 0;
    }

    // Stand-in: lays a nested frame out again after its offset and width changed (LayoutEngine); does nothing here.
    public static void refresh(Frameable frame) {
    }

    // Stand-in: a chain's edge offset for mode 0 (start), 1 (end) or 2 (centre) (ChainWidget.computeOffsets takes it relative to sidePad); nothing is measured here, so each offset comes out 0.
    public static int computeChainOffset(ChainWidget chain, int mode, int sidePad, int available) {
        return sidePad;
    }

    // Stand-in: whether a box is laid out right to left (ChainWidget.computeOffsets); no direction is read here, so left to right.
    public static boolean isRtl(LayoutBox box) {
        return false;
    }

    // Stand-in: a laid-out node's current extent (LabelUtil.fitLinesToWidth compares it with the room); nothing is measured here, so 0 leaves the node untrimmed.
    public static int computeExtent(TableCell node) {
        return 0;
    }

    // Stand-in: how many of a box's lines fit in the room (LabelUtil.fitLinesToWidth splits the box after them); no lines are measured here, so none fit.
    public static int fitLines(LayoutBox box, int available) {
        return 0;
    }

    // Stand-in: a node's measured width (LabelUtil refits a continuation to the smaller of it and its container's height); nothing is measured here.
    public static int measureWidth(TableCell node) {
        return 0;
    }
    // Stand-in: a node's last line (LabelUtil takes its extent as the limit of a node laid out in mode 1); no lines are kept here, so none.
    public static ParagraphPart lastLine(TableCell node) {
        return null;
    }
}
