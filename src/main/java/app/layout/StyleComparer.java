package app.layout;

import java.util.Objects;

/**
 * The font override of a text style; DEFAULT means none. Two overrides are the same when they are
 * equal or both null.
 */
public final class StyleComparer {
    public static final StyleComparer DEFAULT = new StyleComparer();

    public static boolean same(StyleComparer a, StyleComparer b) {
        return Objects.equals(a, b);
    }
}
