package app.codec;

/** Numbers as text in the invariant culture (digits only, no grouping). */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }
}
