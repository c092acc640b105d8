package app.layout;

/** Numbers of CSS property values. */
public final class ContentTypeTableHelper {
    private ContentTypeTableHelper() {}

    /** The number of the first value (a length, percentage or number), or -Double.MAX_VALUE when it holds none. */
    public static double toNumber(MathArgument value) {
        CssValue first = value == null ? null : value.getFirst();
        return first == null ? -Double.MAX_VALUE : first.getNumericValue();
    }

    // Stand-in: no file shows where the current font size is read from; -Double.MAX_VALUE, none.
    public static double getFontSize(Object source) {
        return -Double.MAX_VALUE;
    }

    // Stand-in: no file shows how a font-relative length is resolved against the two sizes; -Double.MAX_VALUE, which FontSizeProperty reads as "leave the length as it was".
    public static double resolveLength(Length length, double parentFontSize, double fontSize) {
        return -Double.MAX_VALUE;
    }
}
