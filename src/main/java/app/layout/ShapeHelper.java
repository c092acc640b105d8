package app.layout;

/**
 * Helpers the shape layout uses to read a shape's raw property values.
 */
public final class ShapeHelper {
    private ShapeHelper() {
    }

    /** A flag property counts as set when it is present and its integer value is not 0. */
    public static boolean isNonZero(Object value) {
        return value != null && ((Integer) value).intValue() != 0;
    }
}
