package app.layout;

/**
 * The border lines of a paragraph or shape as the ODF writers gather them (ParagraphWriter, GraphicStyleWriter,
 * VerticalSpacing): the box's four sides, read by side name, and filled from the paragraph border keys as
 * FormattingDescriber and CssStyleBuilder read them (1350 top, 1360 left, 1370 bottom, 1380 right).
 */
public final class BorderSet extends BoxProperties {

    /** The side by its ODF attribute suffix: "top", "left", "bottom" or "right". */
    public BorderLine getSide(String side) {
        switch (side) {
        case "top":
            return top;
        case "left":
            return left;
        case "bottom":
            return bottom;
        case "right":
            return right;
        default:
            throw new IllegalStateException("Unknown border type.");
        }
    }

    public BorderLine getBorder(String side) {
        return getSide(side);
    }

    /** The side by border type code, as CssStyleBuilder numbers the side keys: 0 bottom, 1 left, 2 right, 3 top. */
    public BorderLine getByType(int type) {
        switch (type) {
        case 0:
            return bottom;
        case 1:
            return left;
        case 2:
            return right;
        case 3:
            return top;
        default:
            throw new IllegalStateException("Unknown border type.");
        }
    }

    /** True when any side has a line set. */
    public boolean hasAny() {
        return isSet();
    }

    /** Takes a side border key's value; false for any other key. */
    public boolean handle(int key, Object value) {
        switch (key) {
        case 1350:
            top = (BorderLine) value;
            return true;
        case 1360:
            left = (BorderLine) value;
            return true;
        case 1370:
            bottom = (BorderLine) value;
            return true;
        case 1380:
            right = (BorderLine) value;
            return true;
        default:
            return false;
        }
    }

    /** A line that draws: there, and of a kind other than 0 (none). */
    public static boolean isVisible(BorderLine line) {
        return isPresent(line);
    }

    public static boolean isPresent(BorderLine line) {
        return line != null && line.isSet();
    }
}
