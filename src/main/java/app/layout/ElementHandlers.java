package app.layout;

// The shared element readers of the table import: rowHandler reads a w:tc (TableElementParser's tc case). AnnotationParser's commentHandler is the CommentContentReader stand-in.
public final class ElementHandlers {
    /**
     * Reads the w:tc at the reader into a new cell (node type 7) appended to the current node, the row
     * (TableElementParser is handed the row's content while BodyReader holds the row current), entered and closed as
     * BodyReader enters and closes its table and row (pushState(7)), so the next cell goes to the row. A cell holds
     * what a body holds (paragraphs, tables, content controls, range marks: CellNode.canAcceptChild), so each child is
     * read by the section content handler that reads the body's children (ServiceLocator.recalcQueue, which
     * ElementReaders also takes for a comment's content); its tcPr goes to the cell's properties (readCellProperties).
     */
    public static ContentHandler rowHandler = context -> {
        CellNode cell = new CellNode(context.getDocument());
        context.enterNode(cell);
        XmlReader reader = context.getReader();
        while (reader.nextChild("tc", 0)) {
            if ("tcPr".equals(reader.getLocalName())) {
                readCellProperties(context, cell.properties);
            } else {
                ServiceLocator.recalcQueue.onStart(context);
            }
        }
        context.pushState(7);
    };
    public static CommentContentReader commentHandler = CommentContentReader.NONE;

    /** The tcPr children read (ECMA-376 names); a name's position is its case in readCellProperties. */
    public static final app.codec.ContentTypeTable CELL_PROPERTY_NAMES = new app.codec.ContentTypeTable("tcW", "gridSpan", "hMerge", "vMerge", "vAlign", "noWrap", "tcFitText", "hideMark", "shd", "tcBorders");

    /**
     * The tcBorders children (ECMA-376 names; start and end kept as left and right, as TableStyleReader keeps
     * tblBorders' ones) by the keys RtfCellHandler keeps a cell's borders under: \clbrdrt 3110, \clbrdrl 3120,
     * \clbrdrb 3130, \clbrdrr 3140, \cldglu (bottom left to top right, tr2bl) 3150, \cldgll (top left to bottom
     * right, tl2br) 3160, \tsbrdrh 3200 and \tsbrdrv 3210 (insideH, insideV).
     */
    public static final app.codec.ContentTypeTable CELL_BORDER_NAMES = new app.codec.ContentTypeTable("top", "left", "start", "bottom", "right", "end", "tr2bl", "tl2br", "insideH", "insideV");
    private static final int[] CELL_BORDER_KEYS = { 3110, 3120, 3120, 3130, 3140, 3140, 3150, 3160, 3200, 3210 };

    /**
     * Reads the w:tcPr at the reader into the cell's properties, under the keys the other readers of a cell keep them
     * by: the width as a LengthOrPercent under 3020 (RtfCellHandler's \clwWidth and \clftsWidth; XmlReader.readWidth,
     * as the table's tblW under 4230); the grid span under 3900 (RunPropertiesParser's gridSpan); the horizontal and
     * vertical merge under 3040 and 3030 (RtfCellHandler: \clmgf 1 and \clmrg 2, \clvmgf 1 and \clvmrg 2), the val
     * read by KeywordMapper.parseHorizontal (restart 1, continue 2; absent, ECMA-376 takes continue); the vertical
     * alignment under 3060 (StyleImporter's codes: top 0, middle, which w:vAlign calls center, 1, bottom 2); noWrap,
     * tcFitText and hideMark as Booleans under 3180 (wrap: RtfCellHandler's \clNoWrap sets it false, StyleImporter's
     * fo:wrap-option wrap true), 3190 (\clFitText) and 3220 (\clhidemark), as ChartWriter reads 3180 and 3190; the
     * shading under 3170 (RtfCellHandler.getShading, XmlReader.readShading); tcBorders' sides as BorderLines
     * (XmlReader.readBorder) under CELL_BORDER_NAMES' keys. The other children are passed over.
     */
    public static void readCellProperties(ReadContext context, CellProperties properties) {
        XmlReader reader = context.getReader();
        while (reader.nextChild("tcPr", 0)) {
            switch (CELL_PROPERTY_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    properties.set(3020, reader.readWidth(context.valueContext));
                    break;
                case 1:
                    properties.set(3900, reader.readIntValue());
                    break;
                case 2:
                    properties.set(3040, KeywordMapper.parseHorizontal(reader.getAttribute("val", "continue")));
                    break;
                case 3:
                    properties.set(3030, KeywordMapper.parseHorizontal(reader.getAttribute("val", "continue")));
                    break;
                case 4:
                    String align = reader.getAttribute("val", null);
                    properties.set(3060, "center".equals(align) ? 1 : "bottom".equals(align) ? 2 : 0);
                    break;
                case 5:
                    properties.set(3180, !((ColorValue2) reader.readOnOff()).getValue());
                    break;
                case 6:
                    properties.set(3190, ((ColorValue2) reader.readOnOff()).getValue());
                    break;
                case 7:
                    properties.set(3220, ((ColorValue2) reader.readOnOff()).getValue());
                    break;
                case 8:
                    properties.set(3170, reader.readShading());
                    break;
                case 9:
                    while (reader.nextChild("tcBorders", 0)) {
                        int side = CELL_BORDER_NAMES.indexOf(reader.getLocalName());
                        if (side >= 0) properties.set(CELL_BORDER_KEYS[side], reader.readBorder());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private ElementHandlers() {
    }
}
