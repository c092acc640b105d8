package app.layout;

import app.codec.ContentTypeTable;
import app.codec.XmlPullReader;

/**
 * Reads the non-visual parts of a DrawingML shape (ShapeParser): the nvSpPr / nvCxnSpPr holder, its cNvPr
 * (DrawingProps, as LabelUtil.writeNonVisualDrawingProps writes them) and its cNv*Pr element with the locks
 * and connections (the LineBase of the element's kind, as LabelUtil.writeNonVisualProperties and
 * writeShapeLocks write them); and a shape's properties (spPr): its transform, fill and outline.
 */
public final class ShapeElementReader {
    /** The non-visual holder's children: 0 cNvPr, 1 nvPr; 2 cNvCxnSpPr, 3 cNvCnPr, 4 cNvGraphicFramePr,
     *  5 cNvGrpSpPr, 6 cNvPicPr, 7 cNvSpPr, 8 cNvContentPartPr (the LineBase kinds 0, 0, 1, 2, 3, 4, 5). */
    public static final ContentTypeTable TAGS = new ContentTypeTable("cNvPr", "nvPr", "cNvCxnSpPr", "cNvCnPr",
            "cNvGraphicFramePr", "cNvGrpSpPr", "cNvPicPr", "cNvSpPr", "cNvContentPartPr");
    /** cNvPr's children: 0 hlinkClick, 1 hlinkHover, 2 extLst. */
    public static final ContentTypeTable DRAWING_TAGS = new ContentTypeTable("hlinkClick", "hlinkHover", "extLst");
    /** A cNv*Pr's children: 0-5 the lock elements, 6 extLst, 7 stCxn, 8 endCxn. */
    public static final ContentTypeTable LOCK_HOLDER_TAGS = new ContentTypeTable("cxnSpLocks", "graphicFrameLocks",
            "grpSpLocks", "picLocks", "spLocks", "cpLocks", "extLst", "stCxn", "endCxn");
    /** The lock attributes by lock type, in LabelUtil.writeLockAttribute's order. */
    public static final ContentTypeTable LOCK_NAMES = new ContentTypeTable("noGrp", "noSelect", "noRot",
            "noChangeAspect", "noMove", "noResize", "noEditPoints", "noAdjustHandles", "noChangeArrowheads",
            "noChangeShapeType", "noDrilldown", "noUngrp", "noCrop", "noTextEdit");

    private ShapeElementReader() {
    }

    /** Reads a non-visual holder (nvSpPr, nvCxnSpPr, ...) into the given properties. */
    public static void readNonVisualProperties(NonVisualProperties properties, DocumentContext context) {
        XmlStreamReader reader = context.reader;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            int index = TAGS.indexOf(reader.getLocalName());
            if (index == 0) {
                properties.drawingProps = readDrawingProperties(context);
            } else if (index >= 2) {
                properties.properties = readShapeLocks(context);
            } else {
                if (index < 0) {
                    BaseReader.reportUnexpected(reader);
                }
                reader.skip();
            }
        }
    }

    /** Reads a cNvPr element: id, name, descr, hidden, its hyperlinks and extension list. */
    public static DrawingProps readDrawingProperties(DocumentContext context) {
        XmlStreamReader reader = context.reader;
        DrawingProps props = new DrawingProps(parseInt(reader.getAttribute("id", null)), reader.getAttribute("name", ""));
        props.fontFamily = reader.getAttribute("descr", null);
        props.isVisible = reader.getBoolAttr("hidden", false);
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            switch (DRAWING_TAGS.indexOf(reader.getLocalName())) {
            case 0:
                props.hyperlinkClick = HyperlinkParser.parse(context);
                break;
            case 1:
                props.hyperlinkHover = HyperlinkParser.parse(context);
                break;
            case 2:
                props.extList = DrawingReader.readExtensions(context);
                break;
            default:
                BaseReader.reportUnexpected(reader);
                reader.skip();
                break;
            }
        }
        return props;
    }

    /**
     * Reads a cNv*Pr element into the LineBase of its kind: a shape's txBox flag, a content part's isComment,
     * a connector's start and end connections (shape id, site index), the lock attributes and extension lists.
     */
    public static LineBase readShapeLocks(DocumentContext context) {
        XmlStreamReader reader = context.reader;
        LineBase result;
        switch (TAGS.indexOf(reader.getLocalName())) {
        case 2:
        case 3:
            result = new ConnectorProperties();
            break;
        case 4:
            result = new PlainLine();
            break;
        case 5:
            result = new GroupProperties();
            break;
        case 6:
            result = new PictureProperties();
            break;
        case 8: {
            ContentPartProperties part = new ContentPartProperties();
            part.comment = reader.getBoolAttr("isComment", true);
            result = part;
            break;
        }
        default: {
            FlagNode shape = new FlagNode();
            shape.forceSplit = reader.getBoolAttr("txBox", false);
            result = shape;
            break;
        }
        }
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            int index = LOCK_HOLDER_TAGS.indexOf(reader.getLocalName());
            if (index >= 0 && index <= 5) {
                readLocks(context, result.locks);
            } else if (index == 6) {
                result.extLst = DrawingReader.readExtensions(context);
            } else if ((index == 7 || index == 8) && result instanceof ConnectorProperties) {
                ConnectorSiteRef ref = new ConnectorSiteRef();
                ref.first = parseInt(reader.getAttribute("id", null));
                ref.second = parseInt(reader.getAttribute("idx", null));
                if (index == 7) {
                    ((ConnectorProperties) result).startRef = ref;
                } else {
                    ((ConnectorProperties) result).endRef = ref;
                }
                reader.skip();
            } else {
                BaseReader.reportUnexpected(reader);
                reader.skip();
            }
        }
        return result;
    }

    /** Reads a lock element's attributes (those present, by lock type) and its extension list. */
    private static void readLocks(DocumentContext context, LockFlags locks) {
        XmlStreamReader reader = context.reader;
        for (int type = 0; type < 14; type++) {
            String value = reader.getAttribute(LOCK_NAMES.get(type), null);
            if (value != null) {
                locks.props.put(type, XmlPullReader.parseBoolean(value));
            }
        }
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            if (LOCK_HOLDER_TAGS.indexOf(reader.getLocalName()) == 6) {
                locks.extList = DrawingReader.readExtensions(context);
            } else {
                BaseReader.reportUnexpected(reader);
                reader.skip();
            }
        }
    }

    private static int parseInt(String value) {
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    /**
     * Reads a shape's spPr into its frame: the xfrm into the frame's transform (TransformReader, as ShapeParser reads
     * a txXfrm), a fill (CmapHandler.readFill's six fill elements, as ShapeReader reads a canvas's background) into
     * the frame's fill (FillTarget.picture, which getContent hands out), the outline a:ln into the frame's line format
     * (readOutline). The geometry (no holder of it here), effects, 3-D and extensions are skipped.
     */
    public static void readShapeProperties(DocumentContext context, BaseShapeProperties shape) {
        XmlStreamReader reader = context.reader;
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            int fill = CmapHandler.FILL_TAGS.indexOf(reader.getLocalName());
            if ("xfrm".equals(reader.getLocalName())) {
                shape.setTransform(TransformReader.read(reader, context.valueContext));
            } else if (fill >= 0 && fill <= 5) {
                shape.picture = CmapHandler.readFill(context);
            } else if ("ln".equals(reader.getLocalName())) {
                shape.lineFormat = readOutline(context, new MarkItem());
            } else {
                reader.skip();
            }
        }
    }

    /**
     * Reads an outline (a:ln) into a line format in the slots LabelUtil.writeLineProperties writes back: its width w
     * (EMU, slot 0), compound cmpd (slot 2, ShapeLogger.COMPOUND_LINES' code), alignment algn (slot 4, true for in),
     * its fill (slot 9: CmapHandler.readFill's solidFill or noFill, as the engine's createStyle sets a solid fill or
     * an empty item there), its dash (slot 5: a DashStyle of ShapeLogger.DASH_PRESETS' code, or a CustomDash of its
     * a:ds stops), its join (slot 6: 0 bevel, 1 miter with its limit, 2 round) and its ends (slots 7 and 8: the
     * SpacerBlock and DefaultBorderSpec createStyle puts there, by EnumValues' codes). Used by a canvas's wpc:whole
     * too (ShapeReader), and into a chart element's outline (ChartReaders.readLines). Its cap goes into slot 3 by
     * ShapeLogger.LINE_CAPS' code (an unknown name gives flat, the value the writer leaves out).
     */
    static MarkItem readOutline(DocumentContext context, MarkItem line) {
        XmlStreamReader reader = context.reader;
        String width = reader.getAttribute("w", null);
        if (width != null) {
            line.setWidth(parseInt(width));
        }
        String compound = reader.getAttribute("cmpd", null);
        if (compound != null) {
            line.setProperty(2, ShapeLogger.COMPOUND_LINES.parse(compound, 0));
        }
        String alignment = reader.getAttribute("algn", null);
        if (alignment != null) {
            line.setProperty(4, "in".equals(alignment));
        }
        String cap = reader.getAttribute("cap", null);
        if (cap != null) {
            line.setProperty(3, ShapeLogger.LINE_CAPS.parse(cap, 2));
        }
        while (reader.nextChild("ln", 0)) {
            String name = reader.getLocalName();
            int fill = CmapHandler.FILL_TAGS.indexOf(name);
            if (fill >= 0 && fill <= 5) {
                line.setProperty(9, CmapHandler.readFill(context));
            } else if ("prstDash".equals(name)) {
                DashStyle dash = new DashStyle();
                dash.dashStyle = ShapeLogger.DASH_PRESETS.parse(reader.getAttribute("val", null), 0);
                line.setProperty(5, dash);
            } else if ("custDash".equals(name)) {
                CustomDash dash = new CustomDash();
                while (reader.nextChild("custDash", 0)) {
                    dash.getStops().add(new DashStop(ColorStopUtil.parseValue(reader.getAttribute("d", null), context.valueContext),
                            ColorStopUtil.parseValue(reader.getAttribute("sp", null), context.valueContext)));
                }
                line.setProperty(5, dash);
            } else if ("miter".equals(name)) {
                line.setProperty(6, 1);
                line.setMiterLimit(ColorStopUtil.parseValue(reader.getAttribute("lim", null), context.valueContext));
            } else if ("bevel".equals(name) || "round".equals(name)) {
                line.setProperty(6, "bevel".equals(name) ? 0 : 2);
            } else if ("headEnd".equals(name) || "tailEnd".equals(name)) {
                BorderSpec end = "headEnd".equals(name) ? new SpacerBlock() : new DefaultBorderSpec();
                end.type = EnumValues.arrowTypes.parse(reader.getAttribute("type", null), end.type);
                end.edgeMode = EnumValues.arrowWidths.parse(reader.getAttribute("w", null), end.edgeMode);
                end.sizeMode = EnumValues.arrowLengths.parse(reader.getAttribute("len", null), end.sizeMode);
                line.setProperty("headEnd".equals(name) ? 7 : 8, end);
            } else {
                reader.skip();
            }
        }
        return line;
    }
}
