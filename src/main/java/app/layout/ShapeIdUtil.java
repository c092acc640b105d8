package app.layout;

/**
 * The generated VML id of a shape (id, o:spid and mso-next-textbox references when the shape's
 * name is not used): "_x0000_i" for an inline shape, "_x0000_s" for a floating one, followed by the
 * shape's number (key 4124, the "Id" LabelUtil.describeNode shows).
 */
public final class ShapeIdUtil {
    private ShapeIdUtil() {
    }

    public static String formatId(Shape shape) {
        return (shape.isInline() ? "_x0000_i" : "_x0000_s") + shape.getTextRotation();
    }
}
