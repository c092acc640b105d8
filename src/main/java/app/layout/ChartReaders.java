package app.layout;

/**
 * The pieces of a chart part that the chart readers (BaseCodec, AxisReader) share: a manual layout, a wall or
 * surface, the line elements of a chart group, a number format and the "auto"-or-number values of a cx axis's
 * scaling. Children are read from the context's reader as TextBodyReader reads them.
 */
public final class ChartReaders {
    private ChartReaders() {
    }

    /**
     * Reads a c:layout element: its c:manualLayout, whose modes (edge or factor) and position and size fill a
     * ManualLayout (layoutTarget inner marks the plot area's inner target). An empty layout, or one without a
     * manual layout, gives null: the element then keeps its automatic place (the legend counts a non-null
     * layout as an explicit one, TrendlineLabelLayout.hasExplicitLabel).
     */
    public static ManualLayout readRichText(DocumentContext context) {
        XmlStreamReader reader = context.reader;
        ManualLayout layout = null;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            if (!"manualLayout".equals(reader.getLocalName())) {
                if (!"extLst".equals(reader.getLocalName())) {
                    BaseReader.reportUnexpected(reader);
                }
                reader.skip();
                continue;
            }
            layout = new ManualLayout();
            while (reader.nextChild("manualLayout", 0)) {
                switch (reader.getLocalName()) {
                    case "layoutTarget":
                        layout.innerTarget = "inner".equals(reader.getAttribute("val", "outer"));
                        break;
                    case "xMode":
                        layout.xEdge = "edge".equals(reader.getAttribute("val", "factor"));
                        break;
                    case "yMode":
                        layout.yEdge = "edge".equals(reader.getAttribute("val", "factor"));
                        break;
                    case "wMode":
                        layout.widthEdge = "edge".equals(reader.getAttribute("val", "factor"));
                        break;
                    case "hMode":
                        layout.heightEdge = "edge".equals(reader.getAttribute("val", "factor"));
                        break;
                    case "x":
                        layout.x = reader.getDoubleAttr("val", Double.NaN);
                        break;
                    case "y":
                        layout.y = reader.getDoubleAttr("val", Double.NaN);
                        break;
                    case "w":
                        layout.width = reader.getDoubleAttr("val", Double.NaN);
                        break;
                    case "h":
                        layout.height = reader.getDoubleAttr("val", Double.NaN);
                        break;
                    case "extLst":
                        reader.skip();
                        break;
                    default:
                        BaseReader.reportUnexpected(reader);
                        reader.skip();
                }
            }
        }
        return layout;
    }

    /**
     * Reads a wall, the floor or a plot surface (c:backWall, c:sideWall, c:floor, cx:plotSurface): its thickness
     * (depth), its shape properties (spPr) and extensions; picture options have no place in the model and are
     * passed over.
     */
    public static StyledCopy readBool(DocumentContext context) {
        XmlStreamReader reader = context.reader;
        StyledCopy wall = new StyledCopy();
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            switch (reader.getLocalName()) {
                case "thickness":
                    wall.depth = reader.getIntAttr("val", 0);
                    break;
                case "spPr":
                    readLines(context, wall.getStyle());
                    break;
                case "extLst":
                    wall.entries = DrawingReader.readExtensions(context);
                    break;
                case "pictureOptions":
                    reader.skip();
                    break;
                default:
                    BaseReader.reportUnexpected(reader);
                    reader.skip();
            }
        }
        return wall;
    }

    /**
     * Reads the children of a chart group's line or bar element (c:dropLines, c:hiLowLines, c:serLines,
     * c:upBars, c:downBars): their shape properties (spPr) into the given style.
     */
    public static void readChildBlock(DocumentContext context, LabelStyle style) {
        XmlStreamReader reader = context.reader;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            if ("spPr".equals(reader.getLocalName())) {
                readLines(context, style);
            } else {
                BaseReader.reportUnexpected(reader);
                reader.skip();
            }
        }
    }

    /**
     * Reads a chart element's shape properties (c:spPr) into its style: a fill (CmapHandler.readFill's six fill
     * elements, as ShapeElementReader.readShapeProperties reads a shape's spPr) into the style's fill, and the outline
     * a:ln into the style's line format (getOutline) as ShapeElementReader.readOutline reads a shape's, in the slots
     * ChartSetBuilder sets and LabelUtil.writeLineProperties writes (width w in EMU slot 0, fill slot 9...). Geometry,
     * effects and extensions are passed over.
     */
    public static void readLines(DocumentContext context, LabelStyle style) {
        XmlStreamReader reader = context.reader;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            int fill = CmapHandler.FILL_TAGS.indexOf(reader.getLocalName());
            if (fill >= 0 && fill <= 5) {
                style.fill = CmapHandler.readFill(context);
            } else if ("ln".equals(reader.getLocalName())) {
                ShapeElementReader.readOutline(context, style.getOutline());
            } else {
                reader.skip();
            }
        }
    }

    /**
     * Reads a chart element's text properties (c:txPr) into its ChartTextProperties: the body properties (a:bodyPr) into
     * the text body's properties, as a chart style entry's bodyPr is read (PropertyReader.readPropertyContainer).
     * The list style and the paragraph (a:p, whose defRPr a PropertySet2 would take: PropertyReader.readPropertySet
     * is a stand-in) are passed over.
     */
    public static void readShapeProps(DocumentContext context, ChartTextProperties metrics) {
        XmlStreamReader reader = context.reader;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            switch (reader.getLocalName()) {
                case "bodyPr":
                    PropertyReader.readPropertyContainer(context, metrics.getProperties(), context.options);
                    break;
                case "lstStyle":
                case "p":
                    reader.skip();
                    break;
                default:
                    BaseReader.reportUnexpected(reader);
                    reader.skip();
            }
        }
    }

    /**
     * Reads a number format (c:numFmt): its format code and whether it is linked to the source data, as
     * ChildNode.writeDataLabels writes a LocaleSpec (formatCode from script, sourceLinked from enabled).
     */
    public static LocaleSpec readTextStyle(XmlStreamReader reader) {
        LocaleSpec format = new LocaleSpec();
        format.script = reader.getAttribute("formatCode", "");
        format.enabled = reader.getBoolAttr("sourceLinked", format.enabled);
        return format;
    }

    /**
     * Reads the current attribute of a cx axis's scaling (gapWidth, majorUnit, minorUnit: "auto" or a number)
     * into the value: "auto" marks it automatic, as the scales start (NumericValue2.of, Axis2.isAutoScale), a
     * number sets it. A value that is neither keeps what the value held.
     */
    public static void readValueInto(XmlStreamReader reader, NumericValue2 value) {
        String text = reader.getValue();
        if (text == null) {
            return;
        }
        text = text.trim();
        if ("auto".equals(text)) {
            value.initialized = true;
            return;
        }
        try {
            value.setValue(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            // keeps its earlier contents, as an unparsable logBase does
        }
    }

    /**
     * Reads the current attribute of a cx axis's value scaling (min, max: "auto" or a number) as an AxisBound;
     * "auto", or a value that is no number, gives an automatic one.
     */
    public static AxisBound readAxisBound(XmlStreamReader reader) {
        String text = reader.getValue();
        if (text != null && !"auto".equals(text.trim())) {
            try {
                return new AxisBound(Double.parseDouble(text.trim()));
            } catch (NumberFormatException e) {
                // falls back to automatic
            }
        }
        return new AxisBound();
    }

    /**
     * The chart element and attribute names AxisReader and BaseCodec switch on, at the positions their cases take
     * them by what each case reads: extLst 14 (readExtensions), spPr 18 (readLines), txPr 25 (readShapeProps),
     * layout 22 (readRichText); a legend's pos, align, overlay 19-21 (its attribute parsers and flag; overlay also
     * the child), legendEntry 23 (its loop), legendPos 24 (legendPosition), an entry's delete 26 (hidden) and idx
     * 27; pivotFmt 28 (its loop), dLbl 29 (readLabel), marker 30 (readMarker); view3D's depthPercent, hPercent,
     * perspective, rAngAx, rotX, rotY 31-36 (the fields they fill); protection's chartObject, data, formatting,
     * selection, userInterface 37-41; pivotSource's fmtId 42 and name 43; gapWidth 45 (upDownBars, cx catScaling);
     * secondPiePt 47 and bandFmt 48 (their loops); dTable's showHorzBorder, showVertBorder, showOutline, showKeys
     * 49-52; a units label's tx 55 (readTextProps); scaling's logBase 58 (the log base), max 59 and min 60 (the
     * format's borderBottom and borderTop, which FlowLayout and TimeAxisScale read as the upper and lower bound),
     * orientation 61, majorUnit 62, minorUnit 63; builtInUnit 64, custUnit 65; the units labels dispUnitsLbl and
     * unitsLabel 66-67 (one case, in the order of AxisReader's dispUnits and units); upDownBars' downBars 44
     * (trailing) and upBars 46 (leading): each element's names stand in alphabetical order, as the cases show
     * where it differs from the schema's (view3D's six, an entry's delete and idx, fmtId and name, scaling's
     * max, min and orientation, builtInUnit and custUnit), and only that order puts gapWidth 45 between the two
     * bar styles. A position no case shows is null (no name).
     */
    public static final app.codec.ContentTypeTable elementNames = new app.codec.ContentTypeTable(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, "extLst",
            null, null, null, "spPr", "pos", "align", "overlay", "layout", "legendEntry", "legendPos", "txPr",
            "delete", "idx", "pivotFmt", "dLbl", "marker", "depthPercent", "hPercent", "perspective", "rAngAx",
            "rotX", "rotY", "chartObject", "data", "formatting", "selection", "userInterface", "fmtId", "name",
            "downBars", "gapWidth", "upBars", "secondPiePt", "bandFmt", "showHorzBorder", "showVertBorder", "showOutline",
            "showKeys", null, null, "tx", null, null, "logBase", "max", "min", "orientation", "majorUnit",
            "minorUnit", "builtInUnit", "custUnit", "dispUnitsLbl", "unitsLabel");

    /** Reads an axis title (c:title) as a chart title is read, into a TitleFormat bound to the axis. */
    public static TitleElement readTitle(Axis2 axis, DocumentContext context) {
        return readTitle(new TitleFormat(axis), context);
    }

    /**
     * Reads a chart title (c:title) as the units label reader (AxisReader, dispUnitsLbl) reads a
     * TitleFormat's children: its manual layout, shape and text properties and extensions; its text (c:tx) is the
     * title's own text (TitleElement.text, as Axis2.getTitleBlock reads a title's). overlay has no place in the
     * model and is passed over.
     */
    public static TitleFormat readTitle(ChartDefinition chart, DocumentContext context) {
        return readTitle(new TitleFormat(null), context);
    }

    private static TitleFormat readTitle(TitleFormat title, DocumentContext context) {
        XmlStreamReader reader = context.reader;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            switch (reader.getLocalName()) {
                case "tx" -> title.text = readTextProps(context);
                case "layout" -> title.richText = readRichText(context);
                case "spPr" -> readLines(context, title.getTextProps());
                case "txPr" -> readShapeProps(context, title.getShapeProps());
                case "extLst" -> title.extensions = DrawingReader.readExtensions(context);
                default -> reader.skip();
            }
        }
        return title;
    }

    // Stand-in: the flag pair of an axis element is not read into the property map here.
    public static void readStyleFlags(DocumentContext context, PropertyMap properties, int key, int secondKey) {
    }

    /**
     * Reads a chart text (c:tx of a title or units label): its rich text (c:rich) as a TextBlock of kind 1 whose
     * content holds the text body, as SeriesCollection builds a label's rich text: the body properties read as a
     * c:txPr's, the paragraphs as a shape's (TextBodyReader.readParagraph). A cell reference (c:strRef) is passed
     * over (no text block kind for it is shown): null.
     */
    public static TextBlock readTextProps(DocumentContext context) {
        XmlStreamReader reader = context.reader;
        TextBlock text = null;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            if (!"rich".equals(reader.getLocalName())) {
                reader.skip();
                continue;
            }
            text = new TextBlock();
            text.kind = 1;
            text.content = new Session();
            while (reader.nextChild("rich", 0)) {
                switch (reader.getLocalName()) {
                    case "bodyPr" -> PropertyReader.readPropertyContainer(context, text.content.getProperties(), context.options);
                    case "p" -> text.content.paragraphs.add(TextBodyReader.readParagraph(reader));
                    default -> reader.skip();
                }
            }
        }
        return text;
    }

    // Stand-in: a data label element is not read here.
    public static LabelConfig readLabel(DocumentContext context, Object owner, Object defaults) {
        return null;
    }

    // Stand-in: a marker element is not read into the format here.
    public static void readMarker(DocumentContext context, MarkerFormat marker) {
    }

    // Stand-in: the value element of an axis is not read here.
    public static Object readValue(DocumentContext context, AxisOptions operator, Object defaults) {
        return null;
    }

    // Stand-in: the string content of a data element is not read here.
    public static String readString(DocumentContext context) {
        return null;
    }
}
