package app.layout;

/** Numbers of single CSS values. */
public final class CssUtil {
    private CssUtil() {
    }

    /**
     * A length in points (Length.toPoints: in, cm, mm, pc and px converted; pt and the
     * font-relative units as given), the number of any other value, or -Double.MAX_VALUE for a
     * value that holds none, which the callers leave unapplied.
     */
    public static double toDouble(CssValue value) {
        return value instanceof Length ? ((Length) value).toPoints() : value.getNumericValue();
    }

    /**
     * The size a font-size declaration's value gives, as toDouble gives its one value (a length in
     * points), or -Double.MAX_VALUE when it is not a single value, which the callers leave unapplied.
     */
    public static double fontSizePixels(MathArgument value) {
        return value.getCount() != 1 ? -Double.MAX_VALUE : toDouble(value.getFirst());
    }
}
