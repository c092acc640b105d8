package app.codec;

/**
 * Lookups in int arrays.
 */
public final class IntArrays {
    private IntArrays() {
    }

    /**
     * The index of the first element equal to value, or Integer.MIN_VALUE when none is (ListItemReader
     * tests for that to take a name from its names table instead).
     */
    public static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return Integer.MIN_VALUE;
    }
}
