package app.layout;

/** CSS lengths as points. */
public final class LengthConverter {
    private LengthConverter() {
    }

    /** The first value of the declaration as points when it is a length (12px gives 9), NaN when it is none. */
    public static double toPoints(MathArgument value) {
        CssValue first = value == null ? null : value.getFirst();
        return first instanceof Length ? ((Length) first).toPoints() : Double.NaN;
    }
}
