package app.codec;

import java.util.Objects;

/**
 * Reference and equality checks and a checked cast for the engine's value classes.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** True only when both are the same object (or both null). */
    public static boolean isSameRef(Object a, Object b) {
        return a == b;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The object as the given type, or null when it is null or of another type. */
    public static <T> T castAs(Object o, Class<T> type) {
        return type.isInstance(o) ? type.cast(o) : null;
    }
}
