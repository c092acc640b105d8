package app.layout;

/** Numbers of CSS property values. */
public final class ContentTypeTableHelper {
    private ContentTypeTableHelper() {}

    /** The number of the first value (a length, percentage or number), or -Double.MAX_VALUE when it holds none. */
    public static double toNumber(MathArgument value) {
        CssValue first = value == null ? null : value.getFirst();
        return first == null ? -Double.MAX_VALUE : first.getNumericValue();
    }
}
