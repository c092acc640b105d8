package app.layout;

import app.codec.ContentTypeTable;

/**
 * Reads a DrawingML xfrm element (a shape's, a content part's, or a text shape's txXfrm) into a
 * TransformHolder: the rot attribute (60000ths of a degree), flipH and flipV (its mode) and the off and ext children, in EMUs
 * (a strict part's units turned into EMUs).
 */
public final class TransformReader {
    /** 0 off (x, y), 1 ext (cx, cy); a group's xfrm (CT_GroupTransform2D) also 2 chOff (x, y), 3 chExt (cx, cy). */
    public static final ContentTypeTable TAGS = new ContentTypeTable("off", "ext", "chOff", "chExt");

    private TransformReader() {
    }

    public static TransformHolder read(XmlStreamReader reader, ValueContext values) {
        return read(reader, values, new TransformHolder());
    }

    /**
     * Reads a group's xfrm (its grpSpPr's) as read does, with the child coordinate space: chOff into localX and
     * localY, chExt into localWidth and localHeight, the fields LabelUtil.writeTransform writes them from.
     */
    public static GroupTransformHolder readGroup(XmlStreamReader reader, ValueContext values) {
        return (GroupTransformHolder) read(reader, values, new GroupTransformHolder());
    }

    private static TransformHolder read(XmlStreamReader reader, ValueContext values, TransformHolder transform) {
        GroupTransformHolder group = transform instanceof GroupTransformHolder ? (GroupTransformHolder) transform : null;
        String tag = reader.getLocalName();
        transform.rotation = new RotationSpec(reader.getDoubleAttr("rot", 0));
        // flipH and flipV as the mode LabelUtil.writeTransform writes them from: 1 flipH, 2 flipV, 3 both
        transform.mode = (reader.getBoolAttr("flipH", false) ? 1 : 0) | (reader.getBoolAttr("flipV", false) ? 2 : 0);
        while (reader.nextChild(tag, 0)) {
            int index = TAGS.indexOf(reader.getLocalName());
            // a plain xfrm has no child coordinate space
            switch (group == null && index > 1 ? -1 : index) {
            case 0:
                transform.offsetX = reader.getLengthAttribute("x", values);
                transform.offsetY = reader.getLengthAttribute("y", values);
                break;
            case 1:
                transform.width = reader.getLengthAttribute("cx", values);
                transform.height = reader.getLengthAttribute("cy", values);
                break;
            case 2:
                group.localX = reader.getLengthAttribute("x", values);
                group.localY = reader.getLengthAttribute("y", values);
                break;
            case 3:
                group.localWidth = reader.getLengthAttribute("cx", values);
                group.localHeight = reader.getLengthAttribute("cy", values);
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
