package app.layout;

import app.codec.ContentTypeTable;

/**
 * Reads a shape's style (DrawingML a:style; ShapeParser's style child, a diagram style label's style):
 * its references into the theme's style matrix for the line, the fill and the effects, and into the
 * theme's fonts, each with the colour it holds.
 */
public final class ShapeStyleReader {
    /** 0 lnRef, 1 fillRef, 2 effectRef, 3 fontRef. */
    public static final ContentTypeTable TAGS = new ContentTypeTable("lnRef", "fillRef", "effectRef", "fontRef");

    private ShapeStyleReader() {
    }

    public static ShapeStyleBase read(XmlStreamReader reader, ValueContext values) {
        ShapeStyleBase style = new ShapeStyleBase();
        String tag = reader.getLocalName();
        while (reader.nextChild(tag, 0)) {
            switch (TAGS.indexOf(reader.getLocalName())) {
            case 0:
                style.lineRef = readReference(new LineReference(), reader, values);
                break;
            case 1:
                style.fillRef = readReference(new FillReference(), reader, values);
                break;
            case 2:
                style.effectRef = readReference(new EffectReference(), reader, values);
                break;
            case 3: {
                FontRefStyle font = new FontRefStyle();
                // The font collection index is read as a chart style's fontRef reads it (GraphicFrameParser).
                font.index = ShapeLogger.FONT_REF.parse(reader.getAttribute("idx", ""), 0);
                font.color = ColorReader.readColor(reader, values);
                style.fontRef = font;
                break;
            }
            default:
                BaseReader.reportUnexpected(reader);
                reader.skip();
                break;
            }
        }
        return style;
    }

    /** The matrix index (idx) and the colour of a reference element. */
    private static <T extends StyleMatrixReference> T readReference(T reference, XmlStreamReader reader, ValueContext values) {
        reference.index = (int) reader.getDoubleAttr("idx", 0);
        reference.color = ColorReader.readColor(reader, values);
        return reference;
    }
}
