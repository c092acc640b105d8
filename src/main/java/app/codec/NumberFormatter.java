package app.codec;

/** Numbers as text in the invariant culture (digits only, no grouping). */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    /**
     * Stand-in: a page number in a numbering style (PageNumberField passes the section's style
     * code); the styles are not written here, so the number is given as plain digits.
     */
    public static String format(int value, int style, boolean flag) {
        return Integer.toString(value);
    }

    /**
     * Stand-in: a chart label value scaled and written with a number format code (the chart
     * LabelUtil); the format codes are not written here, so the value is given as plain
     * invariant text.
     */
    public static String format(double value, double scale, String formatCode) {
        return Double.toString(value);
    }
}
