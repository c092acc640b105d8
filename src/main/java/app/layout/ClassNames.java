package app.layout;

public final class ClassNames {
    /** The class names of a class attribute: its tokens between white space, none for a blank value. */
    public static String[] split(String value) {
        String trimmed = value.trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split("[ \\t\\n\\f\\r]+");
    }
}
