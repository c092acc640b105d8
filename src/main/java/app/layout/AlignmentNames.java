package app.layout;

/**
 * Helpers for HTML attribute and text values.
 */
public final class AlignmentNames {
    /** HTML's white space: space, tab, line feed, form feed and carriage return. */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }
}
