package app.layout;

/** The four border lines of a box (a paragraph's border box). */
public class BoxProperties {
    public BorderLine top;
    public BorderLine left;
    public BorderLine bottom;
    public BorderLine right;

    public final BorderLine getTop() { return top; }
    public final BorderLine getLeft() { return left; }
    public final BorderLine getBottom() { return bottom; }
    public final BorderLine getRight() { return right; }

    /** True when any side has a line set. */
    public final boolean isSet() {
        return isSet(top) || isSet(left) || isSet(bottom) || isSet(right);
    }

    private static boolean isSet(BorderLine line) {
        return line != null && line.isSet();
    }
}
