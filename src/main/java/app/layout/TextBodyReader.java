package app.layout;

import app.codec.ContentTypeTable;

/**
 * Reads the text of a DrawingML shape (ShapeParser): a txSp element into a TextShapeInfo, a txBody
 * into the text frame, and a bodyPr into the frame's body properties. The paragraphs of a body (p) go
 * into the frame's content with their text runs (r), line breaks (br) and field runs (fld); the list
 * styles (lstStyle) and the paragraph and run properties (pPr, rPr, endParaRPr) have no model to hold
 * them and are passed over.
 */
public final class TextBodyReader {
    /** 0 txBody, 1 xfrm, 2 useSpRect, 3 extLst (txSp's children); 4 bodyPr, 5 lstStyle, 6 p (txBody's). */
    public static final ContentTypeTable TAGS = new ContentTypeTable("txBody", "xfrm", "useSpRect", "extLst", "bodyPr",
            "lstStyle", "p");
    /** The values of bodyPr's vert attribute, in the order of the format's enumeration. */
    public static final ContentTypeTable TEXT_DIRECTIONS = new ContentTypeTable("horz", "vert", "vert270", "wordArtVert",
            "eaVert", "mongolianVert", "wordArtVertRtl");
    /** The values of bodyPr's anchor attribute, in the order of the format's enumeration. */
    public static final ContentTypeTable ANCHORS = new ContentTypeTable("t", "ctr", "b", "just", "dist");
    /** A paragraph's children: 0 pPr, 1 r, 2 br, 3 fld, 4 endParaRPr; a run's: 5 rPr, 6 t. */
    public static final ContentTypeTable PARAGRAPH_TAGS = new ContentTypeTable("pPr", "r", "br", "fld", "endParaRPr",
            "rPr", "t");

    private TextBodyReader() {
    }

    /** Reads a txSp element: its text body and the transform of its text. */
    public static TextShapeInfo readTextShape(DocumentContext context) {
        XmlStreamReader reader = context.reader;
        TextShapeInfo info = new TextShapeInfo();
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            switch (TAGS.indexOf(reader.getLocalName())) {
            case 0:
                readTextBody(context, info.getTextFrame(), "txBody");
                break;
            case 1:
                info.transform = TransformReader.read(reader, context.valueContext);
                break;
            case 2:
            case 3:
                reader.skip();
                break;
            default:
                BaseReader.reportUnexpected(reader);
                reader.skip();
                break;
            }
        }
        return info;
    }

    /** Reads the children of the element named tag (a txBody) into the text frame. */
    public static void readTextBody(DocumentContext context, TextFrame frame, String tag) {
        XmlStreamReader reader = context.reader;
        while (reader.nextChild(tag, 0)) {
            switch (TAGS.indexOf(reader.getLocalName())) {
            case 4:
                readBodyProperties(context, frame.getBodyProperties(), context.valueContext);
                break;
            case 5:
                reader.skip();
                break;
            case 6:
                if (frame.content == null) {
                    frame.content = new Session();
                }
                frame.content.paragraphs.add(readParagraph(reader));
                break;
            default:
                BaseReader.reportUnexpected(reader);
                reader.skip();
                break;
            }
        }
    }

    /** Reads an a:p element: its text runs, line breaks and field runs in order. */
    public static TextParagraph readParagraph(XmlStreamReader reader) {
        TextParagraph paragraph = new TextParagraph();
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            switch (PARAGRAPH_TAGS.indexOf(reader.getLocalName())) {
            case 0:
            case 4:
                reader.skip();
                break;
            case 1:
                paragraph.items.add(new PlainTextRun(readRunText(reader)));
                break;
            case 2:
                paragraph.items.add(new LineBreakRun());
                reader.skip();
                break;
            case 3: {
                TextItem field = new TextItem(reader.getAttribute("type", null), null);
                field.id = reader.getAttribute("id", null);
                field.text = readRunText(reader);
                paragraph.items.add(field);
                break;
            }
            default:
                BaseReader.reportUnexpected(reader);
                reader.skip();
                break;
            }
        }
        return paragraph;
    }

    /** Reads the children of a run (r) or field (fld): the text of its t; rPr (and a field's pPr) passed over. */
    private static String readRunText(XmlStreamReader reader) {
        String text = "";
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            if (PARAGRAPH_TAGS.indexOf(reader.getLocalName()) == 6) {
                text = reader.readText();
            } else {
                reader.skip();
            }
        }
        return text;
    }

    /**
     * Reads a bodyPr element's insets (EMUs; the format's defaults are 91440 left and right, 45720 top
     * and bottom), upright flag, text direction and vertical anchor.
     */
    public static void readBodyProperties(DocumentContext context, BodyProperties properties, ValueContext values) {
        XmlStreamReader reader = context.reader;
        properties.insets.left = (float) (reader.getAttribute("lIns", null) == null ? 91440 : reader.getLengthAttribute("lIns", values));
        properties.insets.top = (float) (reader.getAttribute("tIns", null) == null ? 45720 : reader.getLengthAttribute("tIns", values));
        properties.insets.right = (float) (reader.getAttribute("rIns", null) == null ? 91440 : reader.getLengthAttribute("rIns", values));
        properties.insets.bottom = (float) (reader.getAttribute("bIns", null) == null ? 45720 : reader.getLengthAttribute("bIns", values));
        properties.upright = reader.getBoolAttr("upright", false);
        properties.textDirection = Math.max(0, TEXT_DIRECTIONS.indexOf(reader.getAttribute("vert", "horz")));
        properties.verticalAnchor = Math.max(0, ANCHORS.indexOf(reader.getAttribute("anchor", "t")));
    }
}
