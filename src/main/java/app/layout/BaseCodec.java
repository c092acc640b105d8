/*
 * Parses a chart-space XML part into a ChartSpace object by walking the pull-style XmlStreamReader
 * held in a DocumentContext. readChartSpace is the entry point: it matches each child of
 * chartSpace by its position in the chartTags table and fills the chart, plot area, legend, 3D
 * view, protection, user shapes and related settings. Shared pieces go to ChartReaders,
 * DrawingReader, SeriesReader and AxisReader. readColorMap, readExternalData, readChartData and
 * readFormatOverrides each handle one child element and are public on their own. Most loops have
 * the form while isChildAt(name, 0), take the current child's tag from nextName, and pass
 * unrecognised children to skipUnknown followed by skip or skipElement.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.codec.ContentTypeTable;
import app.codec.IntListBuilder;
import app.codec.MessageFormatter;
import app.codec.NodeLookup;
import app.layout.NumberUtils;
import app.codec.StringUtil;
import app.util.BitmapUtils;

/**
 * All parsing is done by static methods that take a DocumentContext. An instance only carries that
 * context, and readChartSpace creates one so the chart branch can reach the reader through
 * codec.context.
 */
public final class BaseCodec extends BaseReader {
    /**
     * Element-name table. Every case label matched against chartTags is the zero-based position of
     * a name in this list: 1 is chart, 14 is extLst, 43 is plotArea, 78 is ser and 105 is
     * wireframe. Inserting or reordering names shifts every later position and silently changes
     * which branch handles which element, so new names must be appended at the end. Branches that
     * match against ChartReaders.elementNames or UserShapesCodec.tagNames use those tables' own
     * numbering, which is unrelated to this one.
     */
    public static final ContentTypeTable chartTags = new ContentTypeTable("id", "chart", "date1904", "externalData", "lang", "pivotSource", "protection", "roundedCorners", "spPr", "style", "txPr", "userShapes", "AlternateContent", "clrMapOvr", "extLst", "printSettings", "chartData", "fmtOvrs", "data", "fmtOvr", "bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink", "folHlink", "autoUpdate", "numDim", "strDim", "Fallback", "Choice", "autoTitleDeleted", "backWall", "dispBlanksAs", "floor", "legend", "pivotFmts", "plotArea", "plotVisOnly", "showDLblsOverMax", "sideWall", "title", "view3D", "areaChart", "area3DChart", "lineChart", "line3DChart", "stockChart", "radarChart", "scatterChart", "pieChart", "pie3DChart", "doughnutChart", "barChart", "bar3DChart", "ofPieChart", "surfaceChart", "surface3DChart", "bubbleChart", "valAx", "catAx", "dateAx", "serAx", "layout", "dTable", "plotAreaRegion", "axis", "plotSurface", "series", "axId", "dLbls", "dropLines", "ser", "varyColors", "grouping", "gapDepth", "barDir", "gapWidth", "shape", "overlap", "serLines", "bubble3D", "bubbleScale", "showNegBubbles", "sizeRepresents", "firstSliceAng", "holeSize", "hiLowLines", "marker", "smooth", "upDownBars", "custSplit", "ofPieType", "secondPieSize", "splitPos", "splitType", "radarStyle", "scatterStyle", "bandFmts", "wireframe");
    /**
     * The context whose reader every parse step consumes. It is set once by the constructor and
     * never reassigned here.
     */
    public DocumentContext context;

    /**
     * Builds a ColorMap from name and text pairs. While reader.hasNext reports more, each name is
     * looked up in chartTags, and positions 20 to 31 (bg1 through folHlink) store their text into
     * the matching field. Any other name matches no case and leaves the map unchanged. Afterwards
     * the pair phase is closed with endChildren, and any child elements are discarded, so the
     * mapping comes only from the pairs.
     */
    public static ColorMap readColorMap(DocumentContext context) {
        var target = new ColorMap();
        var reader = context.reader;
        while (reader.hasNext()) {
            switch (chartTags.getIndex(reader.nextName())) {
                case 20 -> target.bg1 = reader.readText();
                case 21 -> target.tx1 = reader.readText();
                case 22 -> target.bg2 = reader.readText();
                case 23 -> target.tx2 = reader.readText();
                case 24 -> target.accent1 = reader.readText();
                case 25 -> target.accent2 = reader.readText();
                case 26 -> target.accent3 = reader.readText();
                case 27 -> target.accent4 = reader.readText();
                case 28 -> target.accent5 = reader.readText();
                case 29 -> target.accent6 = reader.readText();
                case 30 -> target.hlink = reader.readText();
                case 31 -> target.folHlink = reader.readText();
            }
        }

        // Ends the pair phase before the child loop below. readExternalData, readChartData and
        // readFormatOverrides use the same order: endChildren first, then isChildAt.
        reader.endChildren();
        // The children carry nothing this map keeps, so each one is discarded whole with
        // skipElement rather than inspected.
        while (reader.isChildAt("clrMapOvr", 0)) {
            skipElement(reader);
        }

        // Fields whose name never appeared keep whatever a new ColorMap starts with.
        return target;
    }

    /**
     * Fills result from the chartSpace element the reader is positioned on. Each child is matched
     * against chartTags and handled inline or by a helper. The chart branch and both style
     * branches call Objects.requireNonNull on result, and the other branches dereference it
     * directly. A repeated child usually overwrites the earlier value of the same field. Format
     * overrides are the exception: they are appended to an existing list.
     */
    public static void readChartSpace(DocumentContext context, ChartSpace result) {
        // Cached once. The top-level loop and most top-level branches use this local. The chart
        // branch goes through codec.context.reader, and the user-shapes and AlternateContent
        // branches re-read context.reader.
        XmlStreamReader reader = context.reader;
        // codec.context is the same context object passed in, so codec.context.reader and the
        // local reader refer to the same reader field.
        BaseCodec codec = new BaseCodec(context);

        while (reader.isChildAt("chartSpace", 0)) {
            switch (chartTags.getIndex(reader.nextName())) {
                case 1:
                    // Collects everything under the chart child. It is attached to result only
                    // after its whole body has been read, so a failure part-way leaves
                    // result.chart unchanged.
                    ChartDefinition chartElement = new ChartDefinition();
                    while (codec.context.reader.isChildAt("chart", 0)) {
                        switch (chartTags.getIndex(codec.context.reader.nextName())) {
                            case 37:
                                // A bare autoTitleDeleted element with no val attribute counts as
                                // true. Most boolean val attributes in this class default to true
                                // the same way; date1904 is the exception and defaults to false.
                                chartElement.autoTitleDeleted = codec.context.reader.getBoolAttr("val", true);
                                break;
                            case 38:
                                chartElement.backWall = ChartReaders.readBool(codec.context);
                                break;
                            case 39: {
                                // A missing val yields an empty string, which is passed to the
                                // parser together with 2. Every enumerated attribute below follows
                                // the same pattern: getStringAttr with an empty default, then a
                                // ValueParsers parse with its own second argument.
                                String value = codec.context.reader.getStringAttr("val", "");
                                var parsed = ValueParsers.dispBlanksAs.parse(value, 2);
                                chartElement.dispBlanksAs = parsed;
                                break;
                            }
                            case 40:
                                chartElement.floor = ChartReaders.readBool(codec.context);
                                break;
                            // The legend is read in two phases. First come the name and text pairs
                            // reached through hasNext, where positions 19, 20 and 21 of
                            // ChartReaders.elementNames give position, alignment and overlay.
                            // Then, after endChildren, come the child elements. Because the
                            // children are read second, an overlay child element overrides an
                            // overlay value taken from the first phase.
                            case 41: {
                                XmlStreamReader legendReader = codec.context.reader;
                                SeriesInfo legendSettings = new SeriesInfo();
                                while (legendReader.hasNext()) {
                                    switch (ChartReaders.elementNames.getIndex(legendReader.nextName())) {
                                        case 19 -> {
                                            String text = legendReader.readText();
                                            legendSettings.positionAttribute = ValueParsers.legendPositionAttribute.parse(text, 1);
                                        }
                                        case 20 -> {
                                            String text = legendReader.readText();
                                            legendSettings.alignAttribute = ValueParsers.legendAlignAttribute.parse(text, 1);
                                        }
                                        case 21 -> legendSettings.overlay = legendReader.readFlag();
                                        // Unknown names in the pair phase get skipUnknown alone,
                                        // without the extra skip call that the child loops add
                                        // after it.
                                        default -> skipUnknown(legendReader);
                                    }
                                }

                                legendReader.endChildren();
                                while (legendReader.isChildAt("legend", 0)) {
                                    switch (ChartReaders.elementNames.getIndex(legendReader.nextName())) {
                                        case 14 -> legendSettings.extensions = DrawingReader.readExtensions(codec.context);
                                        case 18 -> ChartReaders.readLines(codec.context, legendSettings.getFormat());
                                        case 21 -> legendSettings.overlay = legendReader.getBoolAttr("val", true);
                                        case 22 -> legendSettings.override = ChartReaders.readRichText(codec.context);
                                        // Each legend entry child builds a fresh LabelEntry from
                                        // its own children. Position 26 sets hidden (default
                                        // true), position 27 sets the index (default 0), and
                                        // position 25 reads shape properties into the entry's
                                        // metrics.
                                        case 23 -> {
                                            LabelEntry entry = new LabelEntry();
                                            XmlStreamReader entryReader = codec.context.reader;
                                            while (entryReader.isChildAt("legendEntry", 0)) {
                                                switch (ChartReaders.elementNames.getIndex(entryReader.nextName())) {
                                                    case 14 -> entry.extensions = DrawingReader.readExtensions(codec.context);
                                                    case 25 -> ChartReaders.readShapeProps(codec.context, entry.getMetrics());
                                                    case 26 -> entry.hidden = entryReader.getBoolAttr("val", true);
                                                    case 27 -> entry.index = entryReader.getIntAttr("val", 0);
                                                    default -> {
                                                        // Unknown children inside an entry are passed to
                                                        // skipUnknown and then skip, the same two-step
                                                        // discard used throughout the child loops.
                                                        skipUnknown(entryReader);
                                                        entryReader.skip();
                                                    }
                                                }
                                            }
                                            // The entry is stored under its index only after its
                                            // body is read. An entry with no index child uses key
                                            // 0, so two such entries are stored under the same
                                            // key.
                                            legendSettings.entries.put(entry.index, entry, false);
                                        }
                                        case 24 -> {
                                            // Orientation is parsed with the legendPosition parser
                                            // and argument 3, which differ from the parser and
                                            // argument used for the positionAttribute pair read in
                                            // the first phase.
                                            String value = legendReader.getStringAttr("val", "");
                                            legendSettings.orientation = ValueParsers.legendPosition.parse(value, 3);
                                        }
                                        case 25 -> ChartReaders.readShapeProps(codec.context, legendSettings.getMetrics());
                                        default -> {
                                            skipUnknown(legendReader);
                                            legendReader.skip();
                                        }
                                    }
                                }
                                // The legend is assigned only after both phases finish, so a
                                // second legend child replaces the first completely.
                                chartElement.legend = legendSettings;
                                break;
                            }
                            case 42: {
                                // Only children at position 28 of ChartReaders.elementNames are
                                // parsed as pivot formats. Anything else is discarded, and the
                                // loop continues with the next child.
                                ItemHolder pivotFormats = new ItemHolder();
                                while (codec.context.reader.isChildAt("pivotFmts", 0)) {
                                    if (ChartReaders.elementNames.getIndex(codec.context.reader.nextName()) != 28) {
                                        skipUnknown(codec.context.reader);
                                        codec.context.reader.skip();
                                        continue;
                                    }

                                    // Each pivot format is filled from its own children and then
                                    // stored in pivotFormats.items under its index, read from the
                                    // position-27 child with default 0.
                                    PivotFormat pivotFormat = new PivotFormat();
                                    XmlStreamReader formatReader = codec.context.reader;
                                    while (formatReader.isChildAt("pivotFmt", 0)) {
                                        switch (ChartReaders.elementNames.getIndex(formatReader.nextName())) {
                                            case 14 -> pivotFormat.extensions = DrawingReader.readExtensions(codec.context);
                                            case 18 -> {
                                                // The style objects are created only on first use. A
                                                // PivotFormat without the matching child keeps null
                                                // in shapeStyle, textStyle or marker, while repeated
                                                // children fill the same object again.
                                                if (pivotFormat.shapeStyle == null) {
                                                    pivotFormat.shapeStyle = new LabelStyle();
                                                }
                                                ChartReaders.readLines(codec.context, pivotFormat.shapeStyle);
                                            }
                                            case 25 -> {
                                                if (pivotFormat.textStyle == null) {
                                                    pivotFormat.textStyle = new ChartTextProperties();
                                                }
                                                ChartReaders.readShapeProps(codec.context, pivotFormat.textStyle);
                                            }
                                            case 27 -> pivotFormat.index = formatReader.getIntAttr("val", 0);
                                            case 29 -> pivotFormat.dataLabel = ChartReaders.readLabel(codec.context, null, null);
                                            case 30 -> {
                                                if (pivotFormat.marker == null) {
                                                    pivotFormat.marker = new MarkerFormat();
                                                }
                                                ChartReaders.readMarker(codec.context, pivotFormat.marker);
                                            }
                                            default -> {
                                                skipUnknown(formatReader);
                                                formatReader.skip();
                                            }
                                        }
                                    }
                                    pivotFormats.items.put(pivotFormat.index, pivotFormat, false);
                                }
                                chartElement.pivotFormats = pivotFormats;
                                break;
                            }
                            case 43:
                                // Builds the plot area. AxisDef receives chartElement, and the
                                // charts and axes found below are added to it in document order.
                                AxisDef plotArea = new AxisDef(chartElement);
                                // When the plotArea element's namespace matches the value returned
                                // by NumberUtils.namespace(28, false), an OperatorNode is added
                                // before any child chart is read. That makes it the first entry in
                                // plotArea's chart list.
                                if (MessageFormatter.matches(codec.context.reader.getNamespace(), NumberUtils.namespace(28, false))) {
                                    plotArea.addChart(new OperatorNode());
                                }

                                while (codec.context.reader.isChildAt("plotArea", 0)) {
                                    // Table position of the current child. Positions 8 (spPr) and
                                    // 14 (extLst) are handled before the switch and continue the
                                    // loop directly, so the switch never sees them.
                                    int tag = chartTags.getIndex(codec.context.reader.nextName());
                                    if (tag == 8) {
                                        ChartReaders.readLines(codec.context, plotArea.getShapeStyle());
                                        continue;
                                    }

                                    if (tag == 14) {
                                        plotArea.extensions = DrawingReader.readExtensions(codec.context);
                                        continue;
                                    }

                                    switch (tag) {
                                        // Positions 49 to 64 are the sixteen chart-type elements
                                        // from areaChart to bubbleChart. Each one creates a single
                                        // operator object and reads that chart's children into it.
                                        case 49:
                                        case 50:
                                        case 51:
                                        case 52:
                                        case 53:
                                        case 54:
                                        case 55:
                                        case 56:
                                        case 57:
                                        case 58:
                                        case 59:
                                        case 60:
                                        case 61:
                                        case 62:
                                        case 63:
                                        case 64:
                                            String chartTag = codec.context.reader.nextName();
                                            Object created = null;
                                            int chartIndex = chartTags.getIndex(chartTag);
                                            switch (chartIndex) {
                                                case 49 -> created = new AreaOperator();
                                                case 50 -> created = new Area3DOperator();
                                                case 51 -> created = new LineOperator();
                                                case 52 -> created = new Line3DOperator();
                                                case 53 -> created = new ValueFunction();
                                                case 54 -> created = new ArgumentAccessor();
                                                case 55 -> created = new ValueFormula();
                                                case 56 -> created = new PieOperator();
                                                case 57 -> created = new Pie3DOperator();
                                                case 58 -> created = new DoughnutOperator();
                                                case 59 -> created = new ScaleConfig();
                                                case 60 -> created = new BarOperator();
                                                case 61 -> created = new ScaleAttribute();
                                                case 62 -> created = new StyleAccessor();
                                                case 63 -> created = new Surface3DOperator();
                                                case 64 -> created = new BubbleOperator();
                                                default -> throw new IllegalArgumentException("Unexpected tag name");
                                            }

                                            // Every created object is cast to AxisOptions, so each
                                            // of the sixteen classes must be an AxisOptions. The
                                            // properties slots written below are positional and
                                            // shared by all chart types.
                                            AxisOptions operator = (AxisOptions) created;

                                            while (codec.context.reader.isChildAt(chartTag, 0)) {
                                                // Children of the chart-type element write into
                                                // fixed numbered slots of operator.properties: 10 is
                                                // gapDepth, 11 gapWidth, 12 grouping, 15 barDir and
                                                // 36 extLst. Code that later reads a setting must
                                                // use the same slot number.
                                                switch (chartTags.getIndex(codec.context.reader.nextName())) {
                                                    case 14:
                                                        operator.properties.set(36, DrawingReader.readExtensions(codec.context));
                                                        break;
                                                    case 75:
                                                        // axId children accumulate rather than replace. A
                                                        // chart that lists two ids gets both added, in
                                                        // document order.
                                                        operator.addAxisId(codec.context.reader.getIntAttr("val", 0));
                                                        break;
                                                    case 76:
                                                        operator.properties.set(3, ChartReaders.readValue(codec.context, operator, null));
                                                        break;
                                                    case 77:
                                                        // Setting slot 5 to TRUE records that the element
                                                        // was present. Its style is then read into the
                                                        // object held in slot 4, which is cast to
                                                        // LabelStyle. hiLowLines (slots 7 and 6) and
                                                        // serLines (slots 9 and 8) follow the same
                                                        // flag-then-style pattern.
                                                        operator.properties.set(5, Boolean.TRUE);
                                                        ChartReaders.readChildBlock(codec.context, (LabelStyle) operator.properties.get(4));
                                                        break;
                                                    case 78: {
                                                        // Series with no values are dropped: only a series
                                                        // whose getValueCount is above zero joins the
                                                        // chart's list. Series read under plotAreaRegion are
                                                        // added without this check.
                                                        Series series = SeriesReader.readSeries(codec.context, operator, null);
                                                        if (series.getValueCount() > 0) {
                                                            operator.getSeriesList().add(series);
                                                        }
                                                        break;
                                                    }
                                                    case 79:
                                                        operator.properties.set(14, codec.context.reader.getBoolAttr("val", true));
                                                        break;
                                                    case 80: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.grouping.parse(value, 0);
                                                        operator.properties.set(12, parsed);
                                                        break;
                                                    }
                                                    case 81:
                                                        // gapDepth defaults to 150 when val is absent, and
                                                        // so does gapWidth below. holeSize defaults to 10,
                                                        // secondPieSize to 75 and splitPos to 0.0; overlap,
                                                        // bubbleScale and firstSliceAng default to 0. None
                                                        // of these values is range-checked here.
                                                        operator.properties.set(10, codec.context.reader.getIntAttr("val", 150));
                                                        break;
                                                    case 82: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.barDirection.parse(value, 1);
                                                        operator.properties.set(15, parsed);
                                                        break;
                                                    }
                                                    case 83:
                                                        operator.properties.set(11, codec.context.reader.getIntAttr("val", 150));
                                                        break;
                                                    case 84: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.shape.parse(value, 0);
                                                        operator.properties.set(16, parsed);
                                                        break;
                                                    }
                                                    case 85:
                                                        operator.properties.set(17, codec.context.reader.getIntAttr("val", 0));
                                                        break;
                                                    case 86:
                                                        operator.properties.set(9, Boolean.TRUE);
                                                        ChartReaders.readChildBlock(codec.context, (LabelStyle) operator.properties.get(8));
                                                        break;
                                                    case 87:
                                                        operator.properties.set(18, codec.context.reader.getBoolAttr("val", true));
                                                        break;
                                                    case 88:
                                                        operator.properties.set(19, codec.context.reader.getIntAttr("val", 0));
                                                        break;
                                                    case 89:
                                                        operator.properties.set(20, codec.context.reader.getBoolAttr("val", true));
                                                        break;
                                                    case 90: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.sizeRepresents.parse(value, 0);
                                                        operator.properties.set(21, parsed);
                                                        break;
                                                    }
                                                    case 91:
                                                        operator.properties.set(22, codec.context.reader.getIntAttr("val", 0));
                                                        break;
                                                    case 92:
                                                        operator.properties.set(23, codec.context.reader.getIntAttr("val", 10));
                                                        break;
                                                    case 93:
                                                        operator.properties.set(7, Boolean.TRUE);
                                                        ChartReaders.readChildBlock(codec.context, (LabelStyle) operator.properties.get(6));
                                                        break;
                                                    case 94:
                                                        operator.properties.set(24, codec.context.reader.getBoolAttr("val", true));
                                                        break;
                                                    case 95:
                                                        operator.properties.set(25, codec.context.reader.getBoolAttr("val", true));
                                                        break;
                                                    case 96: {
                                                        // The BoxStyle is marked enabled as soon as the
                                                        // element is seen, even if it has no children.
                                                        // Positions 44 and 46 of ChartReaders.elementNames
                                                        // choose the trailing or the leading spacing style
                                                        // and set the matching flag. The chosen style is
                                                        // then filled by readChildBlock after the switch.
                                                        BoxStyle boxStyle = new BoxStyle();
                                                        boxStyle.enabled = true;
                                                        XmlStreamReader barsReader = codec.context.reader;
                                                        while (barsReader.isChildAt("upDownBars", 0)) {
                                                            // Reset to null for each child, so only a child that
                                                            // picked a spacing style in this iteration reaches
                                                            // readChildBlock.
                                                            LabelStyle barStyle = null;
                                                            switch (ChartReaders.elementNames.getIndex(barsReader.nextName())) {
                                                                case 14 -> boxStyle.entries = DrawingReader.readExtensions(codec.context);
                                                                case 44 -> {
                                                                    boxStyle.trailingSet = true;
                                                                    barStyle = boxStyle.getTrailingSpacing();
                                                                }
                                                                case 45 -> {
                                                                    // The gap width is accepted only from 0 to 500. For
                                                                    // example, 600 or -1 leaves lineHeight at whatever
                                                                    // BoxStyle already held, while 0 and 500 are both
                                                                    // stored.
                                                                    int gapWidth = barsReader.getIntAttr("val", 150);
                                                                    if (gapWidth >= 0 && gapWidth <= 500) {
                                                                        boxStyle.lineHeight = gapWidth;
                                                                    }
                                                                    // Here continue applies to the enclosing while loop,
                                                                    // so neither this branch nor the unknown-child
                                                                    // branch reaches the readChildBlock call below.
                                                                    continue;
                                                                }
                                                                case 46 -> {
                                                                    boxStyle.leadingSet = true;
                                                                    barStyle = boxStyle.getLeadingSpacing();
                                                                }
                                                                default -> {
                                                                    skipUnknown(barsReader);
                                                                    barsReader.skip();
                                                                    continue;
                                                                }
                                                            }

                                                            // barStyle is still null after an extLst child, so
                                                            // only the two spacing branches are read into a
                                                            // style.
                                                            if (barStyle != null) ChartReaders.readChildBlock(codec.context, barStyle);
                                                        }

                                                        operator.properties.set(26, boxStyle);
                                                        break;
                                                    }
                                                    case 97: {
                                                        XmlStreamReader splitReader = codec.context.reader;
                                                        // Collects each child at position 47 of
                                                        // ChartReaders.elementNames as an int (default 0),
                                                        // in document order. The built list is stored in
                                                        // slot 27 even when no such child appears, in which
                                                        // case it is empty.
                                                        IntListBuilder splitPoints = IntListBuilder.create();
                                                        while (splitReader.isChildAt("custSplit", 0)) {
                                                            if (ChartReaders.elementNames.getIndex(splitReader.nextName()) != 47) {
                                                                skipUnknown(splitReader);
                                                                splitReader.skip();
                                                                continue;
                                                            }
                                                            splitPoints.add(splitReader.getIntAttr("val", 0));
                                                        }
                                                        operator.properties.set(27, splitPoints.build());
                                                        break;
                                                    }
                                                    case 98: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.ofPieType.parse(value, 1);
                                                        operator.properties.set(28, parsed);
                                                        break;
                                                    }
                                                    case 99:
                                                        operator.properties.set(29, codec.context.reader.getIntAttr("val", 75));
                                                        break;
                                                    case 100:
                                                        // splitPos is the only chart setting read as a
                                                        // double. Every other numeric slot holds an int.
                                                        operator.properties.set(30, codec.context.reader.getDoubleAttr("val", 0.0));
                                                        break;
                                                    case 101: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.splitType.parse(value, 0);
                                                        operator.properties.set(31, parsed);
                                                        break;
                                                    }
                                                    case 102: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.radarStyle.parse(value, 2);
                                                        operator.properties.set(32, parsed);
                                                        break;
                                                    }
                                                    case 103: {
                                                        String value = codec.context.reader.getStringAttr("val", "");
                                                        var parsed = ValueParsers.scatterStyle.parse(value, 2);
                                                        operator.properties.set(33, parsed);
                                                        break;
                                                    }
                                                    case 104: {
                                                        // Band formats go into the StyleStore already held
                                                        // in slot 34 rather than into a new object, so the
                                                        // store must exist before this branch runs.
                                                        StyleStore bandFormats = (StyleStore) operator.properties.get(34);
                                                        XmlStreamReader bandReader = codec.context.reader;
                                                        while (bandReader.isChildAt("bandFmts", 0)) {
                                                            if (ChartReaders.elementNames.getIndex(bandReader.nextName()) != 48) {
                                                                skipUnknown(bandReader);
                                                                bandReader.skip();
                                                                continue;
                                                            }

                                                            // Each band format child (position 48) gets a fresh
                                                            // LabelStyle and an index from its position-27
                                                            // child, defaulting to 0. It is stored as a
                                                            // BandFormat keyed by that index once its body has
                                                            // been read.
                                                            LabelStyle bandStyle = new LabelStyle();
                                                            int bandIndex = 0;
                                                            while (bandReader.isChildAt("bandFmt", 0)) {
                                                                switch (ChartReaders.elementNames.getIndex(bandReader.nextName())) {
                                                                    case 18 -> ChartReaders.readLines(codec.context, bandStyle);
                                                                    case 27 -> bandIndex = bandReader.getIntAttr("val", 0);
                                                                    default -> {
                                                                        skipUnknown(bandReader);
                                                                        bandReader.skip();
                                                                    }
                                                                }
                                                            }
                                                            bandFormats.formats.put(bandIndex, new BandFormat(bandIndex, bandStyle), false);
                                                        }
                                                        break;
                                                    }
                                                    case 105:
                                                        operator.properties.set(35, codec.context.reader.getBoolAttr("val", true));
                                                        break;
                                                    default:
                                                        // Unknown chart children are discarded, so a
                                                        // misspelled setting simply leaves its slot
                                                        // untouched.
                                                        skipUnknown(codec.context.reader);
                                                        codec.context.reader.skip();
                                                        break;
                                                }
                                            }

                                            // Added only after all of its children are read, so at
                                            // that point its series, axis ids and slots are
                                            // complete.
                                            plotArea.addChart(operator);
                                            break;
                                        case 65:
                                        case 66:
                                        case 67:
                                        case 68:
                                        case 72:
                                            // Positions 65 to 68 and 72 (valAx, catAx, dateAx,
                                            // serAx and axis) are axis elements. Each one is read
                                            // by AxisReader together with whatever currentChart
                                            // returns at that moment, so which chart an axis is
                                            // read against depends on document order.
                                            plotArea.addAxis(AxisReader.readAxis(codec.context, plotArea.currentChart()));
                                            break;
                                        case 69:
                                            plotArea.layout = ChartReaders.readRichText(codec.context);
                                            break;
                                        case 70: {
                                            XmlStreamReader tableReader = codec.context.reader;
                                            // Reads the data table's shape and text styles and
                                            // four flags: horizontal border, vertical border,
                                            // outline and keys. Each flag defaults to true when
                                            // its child is present without val. A later dTable
                                            // replaces an earlier one.
                                            DataTableSettings dataTableSettings = new DataTableSettings();
                                            while (tableReader.isChildAt("dTable", 0)) {
                                                switch (ChartReaders.elementNames.getIndex(tableReader.nextName())) {
                                                    case 18 -> ChartReaders.readLines(codec.context, dataTableSettings.getShapeStyle());
                                                    case 25 -> ChartReaders.readShapeProps(codec.context, dataTableSettings.getTextStyle());
                                                    case 49 -> dataTableSettings.showHorizontalBorder = tableReader.getBoolAttr("val", true);
                                                    case 50 -> dataTableSettings.showVerticalBorder = tableReader.getBoolAttr("val", true);
                                                    case 51 -> dataTableSettings.showOutline = tableReader.getBoolAttr("val", true);
                                                    case 52 -> dataTableSettings.showKeys = tableReader.getBoolAttr("val", true);
                                                    default -> {
                                                        skipUnknown(tableReader);
                                                        tableReader.skip();
                                                    }
                                                }
                                            }
                                            plotArea.dataTable = dataTableSettings;
                                            break;
                                        }
                                        case 71: {
                                            // Series inside plotAreaRegion are added to the chart
                                            // that currentChart returned when this element
                                            // started; no new chart is created. seriesLookup is
                                            // shared by every series read here, so SeriesReader
                                            // can record positions that are resolved after the
                                            // loop.
                                            AxisOptions regionChart = plotArea.currentChart();
                                            NodeLookup seriesLookup = new NodeLookup();

                                            while (codec.context.reader.isChildAt("plotAreaRegion", 0)) {
                                                switch (chartTags.getIndex(codec.context.reader.nextName())) {
                                                    case 14 -> plotArea.regionExtensions = DrawingReader.readExtensions(codec.context);
                                                    case 73 -> plotArea.plotSurface = ChartReaders.readBool(codec.context);
                                                    case 74 -> {
                                                        Series series = SeriesReader.readSeries(codec.context, regionChart, seriesLookup);
                                                        // Unlike ser under a chart type, a series read here
                                                        // is added even when it has no values.
                                                        regionChart.getSeriesList().add(series);
                                                    }
                                                    default -> {
                                                        skipUnknown(codec.context.reader);
                                                        codec.context.reader.skip();
                                                    }
                                                }
                                            }

                                            // link each looked-up series to the series at its recorded position
                                            ArrayList<Series> seriesList = regionChart.getSeriesList();
                                            // keys is created here if it was never created, so the
                                            // iterator call below never runs on a null set.
                                            if (seriesLookup.keys == null) {
                                                seriesLookup.keys = seriesLookup.new KeySet(seriesLookup);
                                            }
                                            Iterator iterator = seriesLookup.keys.iterator();

                                            while (iterator.hasNext()) {
                                                Series series = (Series) iterator.next();
                                                // getValue returns the recorded list position. For
                                                // example, a series recorded at position 2 is linked
                                                // to the third series in regionChart's list, a list
                                                // that by now includes every series read in this
                                                // region.
                                                Series linked = seriesList.get(seriesLookup.getValue(series));
                                                series.linkedSeries = linked;
                                            }
                                            break;
                                        }
                                        default:
                                            skipUnknown(codec.context.reader);
                                            codec.context.reader.skip();
                                            break;
                                    }
                                }

                                // Runs once after all plotArea children are read. For each chart
                                // that passes ChartTypes.isValid and whose slot 15 (barDir) holds
                                // 0, the axes are reoriented. A primary axis that is not vertical
                                // is set to orientation 1, and a secondary axis that is vertical
                                // is set to orientation 0. Each change is followed by
                                // AxisReader.applyDefaults on that axis.
                                for (AxisOptions chart : plotArea.operators) {
                                    if (ChartTypes.isValid(chart) && ((Integer) chart.properties.get(15)).intValue() == 0) {
                                        AxisParams source = (AxisParams) chart;
                                        if (!source.getPrimary().isVertical()) {
                                            source.getPrimary().setOrientation(1);
                                            AxisReader.applyDefaults(source.getPrimary());
                                        }
                                        if (source.getSecondary().isVertical()) {
                                            source.getSecondary().setOrientation(0);
                                            AxisReader.applyDefaults(source.getSecondary());
                                        }
                                    }
                                }

                                // A second plotArea child would build a new AxisDef and replace
                                // this one.
                                chartElement.axisDef = plotArea;
                                break;
                            case 44:
                                // Like showDataLabelsOverMax below, plotVisOnly defaults to true
                                // when the element is present without val.
                                chartElement.plotVisOnly = codec.context.reader.getBoolAttr("val", true);
                                break;
                            case 45:
                                chartElement.showDataLabelsOverMax = codec.context.reader.getBoolAttr("val", true);
                                break;
                            case 46:
                                chartElement.sideWall = ChartReaders.readBool(codec.context);
                                break;
                            case 47:
                                chartElement.title = ChartReaders.readTitle(chartElement, codec.context);
                                break;
                            case 48: {
                                XmlStreamReader viewReader = codec.context.reader;
                                // Reads the 3D view settings. Each numeric value is kept only
                                // inside its range; otherwise the PageSettings value stays. The
                                // ranges are depthPercent 20 to 2000, heightPercent 5 to 500,
                                // perspective 0 to 240, rotationX -90 to 90 and rotationY 0 to
                                // 360.
                                PageSettings view3D = new PageSettings();
                                while (viewReader.isChildAt("view3D", 0)) {
                                    switch (ChartReaders.elementNames.getIndex(viewReader.nextName())) {
                                        case 14 -> view3D.entries = DrawingReader.readExtensions(codec.context);
                                        case 31 -> {
                                            int depthPercent = viewReader.getIntAttr("val", 100);
                                            if (depthPercent >= 20 && depthPercent <= 2000) {
                                                view3D.depthPercent = depthPercent;
                                            }
                                        }
                                        case 32 -> {
                                            int heightPercent = viewReader.getIntAttr("val", 100);
                                            if (heightPercent >= 5 && heightPercent <= 500) {
                                                view3D.heightPercent = heightPercent;
                                            }
                                        }
                                        case 33 -> {
                                            int perspective = viewReader.getIntAttr("val", 30);
                                            if (perspective >= 0 && perspective <= 240) {
                                                view3D.perspective = perspective;
                                            }
                                        }
                                        case 34 -> view3D.rightAngleAxes = viewReader.getBoolAttr("val", true);
                                        case 35 -> {
                                            int rotationX = viewReader.getIntAttr("val", 0);
                                            if (rotationX >= -90 && rotationX <= 90) {
                                                view3D.rotationX = rotationX;
                                            }
                                        }
                                        case 36 -> {
                                            int rotationY = viewReader.getIntAttr("val", 0);
                                            // hasRotationY is set before the range check. A value
                                            // of 400 therefore marks the rotation as present while
                                            // rotationY keeps its previous value.
                                            view3D.hasRotationY = true;
                                            if (rotationY >= 0 && rotationY <= 360) {
                                                view3D.rotationY = rotationY;
                                            }
                                        }
                                        default -> {
                                            skipUnknown(viewReader);
                                            viewReader.skip();
                                        }
                                    }
                                }
                                chartElement.view3D = view3D;
                                break;
                            }
                            case 14:
                                chartElement.extensions = DrawingReader.readExtensions(codec.context);
                                break;
                            default:
                                skipUnknown(codec.context.reader);
                                codec.context.reader.skip();
                                break;
                        }
                    }

                    // Checked only after the whole chart body is parsed. With a null result, the
                    // parsed chart is discarded and a NullPointerException ends readChartSpace.
                    Objects.requireNonNull(result);
                    // Links both ways: the chart points back to its ChartSpace, and the space
                    // holds the chart. A second chart child would replace the first.
                    chartElement.chartSpace = result;
                    result.chart = chartElement;
                    break;
                case 2:
                    // Unlike most flags here, date1904 defaults to false when val is absent.
                    result.date1904 = reader.getBoolAttr("val", false);
                    break;
                case 3:
                    readExternalData(result, context);
                    break;
                case 4:
                    result.language = reader.getStringAttr("val", "");
                    break;
                case 5: {
                    XmlStreamReader sourceReader = context.reader;
                    // Reads the pivot source's format id (default 0), name text and extensions.
                    // The object replaces any earlier pivotSource.
                    PivotSource pivotSource = new PivotSource();
                    while (sourceReader.isChildAt("pivotSource", 0)) {
                        switch (ChartReaders.elementNames.getIndex(sourceReader.nextName())) {
                            case 14 -> pivotSource.extensions = DrawingReader.readExtensions(context);
                            case 42 -> pivotSource.formatId = sourceReader.getIntAttr("val", 0);
                            case 43 -> pivotSource.name = sourceReader.readText();
                            default -> {
                                skipUnknown(sourceReader);
                                sourceReader.skip();
                            }
                        }
                    }
                    result.pivotSource = pivotSource;
                    break;
                }
                case 6: {
                    // Each of the five protection flags defaults to true when its child is present
                    // without val. Flags whose child is absent keep the ChartProtection default.
                    ChartProtection protection = new ChartProtection();
                    while (reader.isChildAt("protection", 0)) {
                        switch (ChartReaders.elementNames.getIndex(reader.nextName())) {
                            case 37 -> protection.chartObject = reader.getBoolAttr("val", true);
                            case 38 -> protection.data = reader.getBoolAttr("val", true);
                            case 39 -> protection.formatting = reader.getBoolAttr("val", true);
                            case 40 -> protection.selection = reader.getBoolAttr("val", true);
                            case 41 -> protection.userInterface = reader.getBoolAttr("val", true);
                            default -> {
                                skipUnknown(reader);
                                reader.skip();
                            }
                        }
                    }
                    result.protection = protection;
                    break;
                }
                case 7:
                    result.roundedCorners = reader.getBoolAttr("val", true);
                    break;
                case 8:
                    ChartReaders.readLines(context, result.getSection());
                    break;
                case 9: {
                    // Only 1 to 48 is accepted. The default of 0 used when val is absent, any
                    // negative value and, for example, 49 all leave result.style unchanged.
                    int style = reader.getIntAttr("val", 0);
                    Objects.requireNonNull(result);
                    if (style > 0 && style <= 48) {
                        result.style = style;
                    }
                    break;
                }
                case 10:
                    ChartReaders.readShapeProps(context, result.getTextProperties());
                    break;
                case 11: {
                    // openPart is called with the id attribute before any user shape is read, and
                    // closePart after the loop. The two calls bracket all user-shape parsing.
                    // Inside, the code reads through context.reader instead of the cached local
                    // reader.
                    String id = reader.getStringAttr("id", "");
                    context.openPart(id);
                    UserShapesCodec shapesCodec = new UserShapesCodec(context);
                    while (context.reader.isChildAt("userShapes", 0)) {
                        // Each top-level child is an anchor element. Its name is kept both for the
                        // isChildAt check below and for choosing anchorType.
                        String anchorTag = shapesCodec.context.reader.nextName();
                        long from = 0L;
                        long to = 0L;
                        Shape shape = null;
                        while (shapesCodec.context.reader.isChildAt(anchorTag, 0)) {
                            // Within an anchor, position 0 of UserShapesCodec.tagNames gives the
                            // start position and positions 1 or 2 give the end. Positions 3 and 4
                            // parse a shape, 5 a picture and 6 a group; each replaces any shape
                            // read earlier in the same anchor. Position 7 is discarded whole.
                            switch (UserShapesCodec.tagNames.getIndex(shapesCodec.context.reader.nextName())) {
                                case 0 -> from = shapesCodec.readPosition();
                                case 1, 2 -> to = shapesCodec.readPosition();
                                case 3, 4 -> shape = ShapeParser.parseShape(shapesCodec.context);
                                case 5 -> shape = PictureReader.readPicture(shapesCodec.context);
                                case 6 -> shape = ShapeReader.readGroup(shapesCodec.context);
                                case 7 -> skipElement(shapesCodec.context.reader);
                                default -> {
                                    skipUnknown(shapesCodec.context.reader);
                                    shapesCodec.context.reader.skip();
                                }
                            }
                        }
                        // An anchor without a shape child produces nothing. A shape that is empty
                        // and has no content is removed and receives no anchor values.
                        if (shape != null) {
                            if (shape.isEmptyShape() && !shape.hasContent()) {
                                shape.remove();
                                continue;
                            }
                            shape.anchorFrom = from;
                            shape.anchorTo = to;
                            // anchorType is 0 only when the anchor tag is at position 12 of
                            // UserShapesCodec.tagNames, and 1 for every other anchor name.
                            shape.anchorType = UserShapesCodec.tagNames.getIndex(anchorTag) != 12 ? 1 : 0;
                        }
                    }
                    context.closePart();
                    break;
                }
                case 12:
                    // The style can come from either branch. Fallback (35) stores its value into
                    // result.style under the same 1 to 48 rule as the plain style child. Choice
                    // (36) stores any integer, unchecked, into result.alternateStyle. All other
                    // children of Fallback and Choice are discarded with skipElement.
                    while (context.reader.isChildAt("AlternateContent", 0)) {
                        switch (chartTags.getIndex(context.reader.nextName())) {
                            case 35:
                                while (context.reader.isChildAt("Fallback", 0)) {
                                    switch (chartTags.getIndex(context.reader.nextName())) {
                                        case 9 -> {
                                            int fallbackStyle = context.reader.getIntAttr("val", 0);
                                            Objects.requireNonNull(result);
                                            if (fallbackStyle > 0 && fallbackStyle <= 48) {
                                                result.style = fallbackStyle;
                                            }
                                        }
                                        default -> skipElement(context.reader);
                                    }
                                }
                                break;
                            case 36:
                                while (context.reader.isChildAt("Choice", 0)) {
                                    switch (chartTags.getIndex(context.reader.nextName())) {
                                        case 9 -> {
                                            int choiceStyle = context.reader.getIntAttr("val", 0);
                                            result.alternateStyle = choiceStyle;
                                        }
                                        default -> skipElement(context.reader);
                                    }
                                }
                                break;
                            default:
                                skipUnknown(context.reader);
                                context.reader.skip();
                                break;
                        }
                    }
                    break;
                case 13:
                    ColorMap colorMap = readColorMap(context);
                    // The color map override replaces any earlier one. readColorMap consumes the
                    // element's pairs and children itself.
                    result.colorMapOverride = colorMap;
                    break;
                case 14:
                    result.extensions = DrawingReader.readExtensions(context);
                    break;
                case 15:
                    // printSettings is discarded whole, and nothing from it reaches result.
                    skipElement(reader);
                    break;
                case 16:
                    readChartData(result, context);
                    break;
                case 17:
                    // Format overrides are appended to result.getChartList(), so repeated fmtOvrs
                    // children add to one list instead of replacing it.
                    readFormatOverrides(result.getChartList(), context);
                    break;
                default:
                    // Unknown top-level children are discarded, and this is the only default
                    // branch without a break, as the last case of the switch.
                    skipUnknown(reader);
                    reader.skip();
            }
        }

    }

    /**
     * Reads an externalData element, either directly under chartSpace or inside chartData. If the
     * id attribute has no text, the method returns at once and chartSpace is left untouched.
     * Otherwise externalData is always assigned the result of getRelation, and externalLink is set
     * from getRelationshipTarget only when that result is null. autoUpdate first takes its
     * attribute, defaulting to true, and any autoUpdate child then overrides it.
     */
    public static void readExternalData(ChartSpace chartSpace, DocumentContext context) {
        XmlStreamReader reader = context.reader;
        String string = reader.getStringAttr("id", "");
        if (!StringUtil.hasText(string)) return;

        if ((chartSpace.externalData = context.getRelation(string)) == null) chartSpace.externalLink = context.getRelationshipTarget(string);

        chartSpace.autoUpdate = reader.getBoolAttr("autoUpdate", true);

        reader.endChildren();
        while (reader.isChildAt("externalData", 0)) {
            switch (chartTags.getIndex(reader.nextName())) {
                case 32 -> chartSpace.autoUpdate = reader.getBoolAttr("val", true);
                default -> {
                    skipUnknown(reader);
                    reader.skip();
                }
            }
        }

    }

    /**
     * Reads chartData children into chartSpace.getChartData(). An externalData child goes through
     * readExternalData, an extLst becomes the data's extensions, and each data child becomes a
     * ChartDataBlock.
     */
    public static void readChartData(ChartSpace chartSpace, DocumentContext context) {
        XmlStreamReader reader = context.reader;

        reader.endChildren();
        while (reader.isChildAt("chartData", 0)) {
            switch (chartTags.getIndex(reader.nextName())) {
                case 3 -> readExternalData(chartSpace, context);
                case 14 -> chartSpace.getChartData().entries = DrawingReader.readExtensions(context);
                case 18 -> {
                    XmlStreamReader dataReader = context.reader;
                    ChartDataBlock dataEntry = new ChartDataBlock();
                    // The id defaults to -1 when absent. Every block lacking an id is therefore
                    // stored under key -1, and a later one takes the place of an earlier one at
                    // that key.
                    dataEntry.level = dataReader.getIntAttr("id", -1);

                    while (dataReader.isChildAt("data", 0)) {
                        switch (chartTags.getIndex(dataReader.nextName())) {
                            case 14 -> dataEntry.entries = DrawingReader.readExtensions(context);
                            // Children at positions 33 and 34 (numDim and strDim) each add one
                            // DataRange, in document order, whose value comes from
                            // ChartReaders.readString.
                            case 33, 34 -> {
                                DataRange child = new DataRange();
                                child.value = ChartReaders.readString(context);
                                dataEntry.children.add(child);
                            }
                            default -> {
                                skipUnknown(dataReader);
                                dataReader.skip();
                            }
                        }
                    }

                    // Stored only after the block's body is read, keyed by its id in the data's
                    // series.
                    BitmapUtils.putValue(chartSpace.getChartData().series, dataEntry.level, dataEntry);
                }
                default -> {
                    skipUnknown(reader);
                    reader.skip();
                }
            }
        }

    }

    /**
     * Appends one FormatOverride per fmtOvr child to overrideList, in document order, without
     * clearing the list first. Each override takes its index from the idx attribute, default 0, so
     * overrides with equal indexes remain separate entries.
     */
    public static void readFormatOverrides(ArrayList<FormatOverride> overrideList, DocumentContext context) {
        XmlStreamReader reader = context.reader;

        reader.endChildren();
        while (reader.isChildAt("fmtOvrs", 0)) {
            switch (chartTags.getIndex(reader.nextName())) {
                case 19 -> {
                    XmlStreamReader overrideReader = context.reader;
                    FormatOverride formatOverride = new FormatOverride();
                    formatOverride.index = overrideReader.getIntAttr("idx", 0);

                    while (overrideReader.isChildAt("fmtOvr", 0)) {
                        switch (ChartReaders.elementNames.getIndex(overrideReader.nextName())) {
                            case 14 -> formatOverride.extensions = DrawingReader.readExtensions(context);
                            case 18 -> {
                                // A new LabelStyle is attached before it is filled. A repeated
                                // shape child therefore replaces the earlier style instead of
                                // merging into it.
                                LabelStyle labelStyle = new LabelStyle();
                                formatOverride.shapeStyle = labelStyle;

                                ChartReaders.readLines(context, labelStyle);
                            }
                            default -> {
                                skipUnknown(overrideReader);
                                overrideReader.skip();
                            }
                        }
                    }

                    // Added only after the override's children are read, so the list never holds a
                    // half-filled entry.
                    overrideList.add(formatOverride);
                }
                default -> {
                    skipUnknown(reader);
                    reader.skip();
                }
            }
        }

    }

    /**
     * Stores the given context reference directly, with no copy and no check.
     */
    public BaseCodec(DocumentContext context) {
        this.context = context;
    }

}
