package app.layout;

import app.codec.ContentTypeTable;

/**
 * Reads a DrawingML xfrm element (a shape's, a content part's, or a text shape's txXfrm) into a
 * TransformHolder: the rot attribute (60000ths of a degree) and the off and ext children, in EMUs
 * (a strict part's units turned into EMUs).
 */
public final class TransformReader {
    /** 0 off (x, y), 1 ext (cx, cy). */
    public static final ContentTypeTable TAGS = new ContentTypeTable("off", "ext");

    private TransformReader() {
    }

    public static TransformHolder read(XmlStreamReader reader, ValueContext values) {
        TransformHolder transform = new TransformHolder();
        String tag = reader.getLocalName();
        transform.rotation = new RotationSpec(reader.getDoubleAttr("rot", 0));
        while (reader.nextChild(tag, 0)) {
            switch (TAGS.indexOf(reader.getLocalName())) {
            case 0:
                transform.offsetX = reader.getLengthAttribute("x", values);
                transform.offsetY = reader.getLengthAttribute("y", values);
                break;
            case 1:
                transform.width = reader.getLengthAttribute("cx", values);
                transform.height = reader.getLengthAttribute("cy", values);
                break;
            default:
                BaseReader.reportUnexpected(reader);
                reader.skip();
                break;
            }
        }
        return transform;
    }
}
