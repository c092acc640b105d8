package app.common.text;

/**
 * Joins of two strings, as text or as a builder to go on appending to.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String joinTwoStrings(String a, String b) {
        return a + b;
    }

    public static StringBuilder buildTwoStrings(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder newBuilderFromString(String s) {
        return new StringBuilder(s);
    }
}
