package app.codec;

import java.util.function.IntFunction;

/** Small helpers of the bidi resolver. */
public final class Utils {
    private Utils() {
    }

    /** The table's entry for the character, or null when it has none. */
    public static <T> T lookup(IntFunction<T> table, char key) {
        return table.apply(key);
    }

    public static void arrayCopy(Object source, int sourceIndex, Object target, int targetIndex, int length) {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }

    /** Throws IndexOutOfBoundsException when value lies outside min..max. */
    public static void checkRange(int value, int min, int max, String name) {
        if (value < min || value > max)
            throw new IndexOutOfBoundsException(name + " " + value + " is outside " + min + ".." + max);
    }
}
