package app.layout;

/** The four border lines of a box (a paragraph's border box). */
public class BoxProperties {
    public BorderLine top;
    public BorderLine left;
    public BorderLine bottom;
    public BorderLine right;

    public BoxProperties() {
    }

    // Stand-in: the box of a paragraph (ParagraphStyle2.getConverter makes one from itself and keeps it); no caller shows which of its properties fill the sides (left unset).
    public BoxProperties(ParagraphPropertyAccess paragraph) {
    }

    // Stand-in: the page border box of a section (LabelUtil.computeShapeBounds builds it from the section's chart properties and axes mapping); no file shows which properties fill the sides (left unset, so isSet is false and the bounds are not transformed).
    public BoxProperties(SpecDefinition spec) {
    }

    public final BorderLine getTop() { return top; }
    public final BorderLine getLeft() { return left; }
    public final BorderLine getBottom() { return bottom; }
    public final BorderLine getRight() { return right; }

    /** A side by index, as CssBoxBorders.getBorder numbers them: 0 top, 1 left, 2 bottom, 3 right. */
    public final BorderLine getSide(int side) {
        switch (side) {
        case 0:
            return top;
        case 1:
            return left;
        case 2:
            return bottom;
        case 3:
            return right;
        default:
            throw new IllegalStateException("Unknown border type.");
        }
    }

    /** True when any side has a line set. */
    public final boolean isSet() {
        return isSet(top) || isSet(left) || isSet(bottom) || isSet(right);
    }

    private static boolean isSet(BorderLine line) {
        return line != null && line.isSet();
    }
}
