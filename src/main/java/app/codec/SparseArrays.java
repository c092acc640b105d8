package app.codec;

/**
 * Argument checks for the sparse tables.
 */
public final class SparseArrays {
    private SparseArrays() {}

    /** A negative value is refused, naming the argument. */
    public static void validateRange(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name);
        }
    }
}
