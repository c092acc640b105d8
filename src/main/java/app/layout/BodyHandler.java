package app.layout;

/**
 * The body reader of the WordML import (ServiceRegistry's bodyReader, ServiceLocator's sheetBridge): built
 * on the run reader and the element reader; SectionContentHandler, the dependency tracker and the evaluator
 * take it. It is the evaluator's section reader (ContentParser reads a nested paragraph with it).
 */
public class BodyHandler extends SectionHandler {
    public CellCache runReader;
    public CacheStore elementReader;

    public BodyHandler(CellCache runReader, CacheStore elementReader) {
        this.runReader = runReader;
        this.elementReader = elementReader;
    }

    /**
     * Reads the w:p at the reader into a paragraph appended to the current node, and leaves the current node as it
     * found it, the paragraph its last child: ContentParser takes that last child as the paragraph just read (readGroup,
     * its p case in a content control). The paragraph is made and entered as ContentParser's body case makes and
     * enters one, and closed as it closes one (closeUpTo(8)). Its content children are the content reader's
     * (ContentParser.elementNames: r, hyperlink, bookmarkStart, fldSimple, ...): each goes to the shared evaluator's
     * readElementByType with the paragraph's run format, and one it does not read is read as run content, as
     * readRunContent's own default case does (ins, del and the other wrappers of runs so).
     */
    @Override
    public boolean read(ReadContext context) {
        XmlReader reader = context.getReader();
        String name = reader.getName();
        ElementContext paragraph = new ElementContext(context.getDocument());
        context.currentNode.appendChild(paragraph);
        context.currentNode = paragraph;
        TextFormat format = new TextFormat();
        boolean endsSection = false;
        while (reader.nextChild(name, 0)) {
            if ("pPr".equals(reader.getName())) {
                // A sectPr here makes this paragraph the last of its section and holds that section's properties
                // (the evaluator's sectPr case). jc, ind, spacing and the keep and page break flags go into the
                // paragraph's format (readProperty), and so do its numbering (numPr) and borders (pBdr).
                // Its style (pStyle) goes under 1000. Stand-in: no file shows the keys of the other children (its mark's run properties, ...);
                // they are passed over.
                while (reader.nextChild("pPr", 0)) {
                    if ("sectPr".equals(reader.getName())) {
                        ServiceLocator.evaluator.readElementByType(context, format);
                        endsSection = true;
                    } else if ("pStyle".equals(reader.getName())) {
                        // the style its val names by its w:styleId (ECMA-376 17.3.1.27), its id under 1000 as
                        // ParagraphStyle2.setStyle stores it; 0, the paragraph default, for a name no style has
                        paragraph.paragraphFormat.setProperty(1000, context.resolveStyle(reader.getAttribute("val", null), 0));
                    } else if (!readProperty(reader, paragraph.paragraphFormat)) {
                        reader.skip();
                    }
                }
            } else if (!ServiceLocator.evaluator.readElementByType(context, format)) {
                ServiceLocator.evaluator.readRunContent(context, format, true);
            }
        }
        context.closeUpTo(8);
        return endsSection;
    }

    /** An ST_Jc value's alignment code (w:jc, a level's w:lvlJc): left or start 0, center 1, right or end 2, both 3,
     *  distribute 4; another -1. */
    static int alignment(String val) {
        return switch (val) {
            case "left", "start" -> 0;
            case "center" -> 1;
            case "right", "end" -> 2;
            case "both" -> 3;
            case "distribute" -> 4;
            default -> -1;
        };
    }

    /**
     * Reads the pPr child at the reader into the paragraph format, under the keys CssStyleBuilder and FormattingDescriber
     * read (the keys SectionData keeps a .doc paragraph's properties under), and tells whether it was one of these:
     * w:jc's val as the alignment 1020 (ECMA-376 ST_Jc: left or start 0, center 1, right or end 2, both 3, distribute 4,
     * the codes ParagraphWriter writes as left, center, right, justify and justify with its last line justified; the
     * kashida, numTab and Thai kinds are left out); w:ind's left (start) and right (end) indents as 1160 and 1150 and its
     * first-line indent as 1170, negative for a hanging one (hanging is taken over firstLine, ECMA-376 17.3.1.12); w:spacing's
     * before and after as 1200 and 1220; all in twips. An attribute not given leaves its key unset. w:keepLines,
     * w:keepNext and w:pageBreakBefore (ST_OnOff: on without a val, XmlReader.parseOnOff) as the Booleans 1040, 1050
     * and 1060, the keys FormattingDescriber names keep lines together, keep with next and page break before
     * (ParagraphWriter writes them as fo:keep-together, fo:keep-with-next and fo:break-before). w:numPr's w:numId and
     * w:ilvl vals as the list id 1120 and level 1110, as the .doc (SectionData) and RTF readers keep a paragraph's list
     * (ListTable.getListLevel): the numId names the w:num of that id the numbering part makes a list of
     * (DocumentPreparer), 0 no list (ECMA-376 Part 1, 17.9). w:pBdr's sides as BorderLines under 1350-1400 (below).
     */
    static boolean readProperty(XmlReader reader, Layout format) {
        switch (reader.getName()) {
            case "jc": {
                int align = alignment(reader.getAttribute("val", ""));
                if (align >= 0) {
                    format.setProperty(1020, align);
                }
                return true;
            }
            case "ind": {
                putTwips(format, 1160, reader.getAttribute("start", reader.getAttribute("left", null)), 1);
                putTwips(format, 1150, reader.getAttribute("end", reader.getAttribute("right", null)), 1);
                String hanging = reader.getAttribute("hanging", null);
                putTwips(format, 1170, hanging != null ? hanging : reader.getAttribute("firstLine", null), hanging != null ? -1 : 1);
                return true;
            }
            case "spacing":
                putTwips(format, 1200, reader.getAttribute("before", null), 1);
                putTwips(format, 1220, reader.getAttribute("after", null), 1);
                return true;
            case "keepLines", "keepNext", "pageBreakBefore": {
                String val = reader.getAttribute("val", null);
                int key = switch (reader.getName()) {
                    case "keepLines" -> 1040;
                    case "keepNext" -> 1050;
                    default -> 1060;
                };
                format.setProperty(key, val == null || XmlReader.parseOnOff(val));
                return true;
            }
            case "numPr":
                while (reader.nextChild("numPr", 0)) {
                    if ("ilvl".equals(reader.getName()) || "numId".equals(reader.getName())) {
                        format.setProperty("ilvl".equals(reader.getName()) ? 1110 : 1120, reader.getIntAttr("val", 0));
                    } else {
                        reader.skip();
                    }
                }
                return true;
            case "pBdr":
                while (reader.nextChild("pBdr", 0)) {
                    int side = PARAGRAPH_BORDER_NAMES.indexOf(reader.getName());
                    if (side >= 0) {
                        format.setProperty(PARAGRAPH_BORDER_KEYS[side], reader.readBorder());
                    } else {
                        reader.skip();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    // w:pBdr's children (ECMA-376 17.3.1.24; start and end kept as left and right, as ind's and tblBorders' are) by the
    // keys FormattingDescriber names Top 1350, Left 1360, Bottom 1370, Right 1380, Between 1390 and Bar 1400 (BorderSet
    // and CssStyleBuilder take 1350-1380 as top, left, bottom, right); each through XmlReader.readBorder.
    private static final java.util.List<String> PARAGRAPH_BORDER_NAMES = java.util.List.of("top", "left", "start", "bottom", "right", "end", "between", "bar");
    private static final int[] PARAGRAPH_BORDER_KEYS = { 1350, 1360, 1360, 1370, 1380, 1380, 1390, 1400 };

    // A measure given in twips (an integer), kept as an Integer times the sign; one not given leaves the key as it is.
    private static void putTwips(Layout format, int key, String value, int sign) {
        if (value != null) format.setProperty(key, sign * Integer.parseInt(value.trim()));
    }
}
