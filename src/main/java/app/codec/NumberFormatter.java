package app.codec;

/** Numbers as text in the invariant culture (digits only, no grouping). */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    /**
     * A number in a numbering style: the page number format codes (PageNumberField passes the section's; RtfKeywords:
     * 0 \pgndec, 1 \pgnucrm, 2 \pgnlcrm, 3 \pgnucltr, 4 \pgnlcltr), which a list level's \levelnfc shares
     * (LevelCounter): 1 and 2 upper and lower roman, 3 and 4 upper and lower letter (A to Z, then AA to ZZ and so on,
     * ECMA-376's upperLetter), any other decimal. What flag changes no file shows; it is not used.
     */
    public static String format(int value, int style, boolean flag) {
        switch (style) {
            case 1:
            case 2: {
                StringBuilder roman = new StringBuilder();
                int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
                String[] digits = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
                for (int i = 0; i < values.length; i++) {
                    for (; value >= values[i]; value -= values[i]) {
                        roman.append(digits[i]);
                    }
                }
                return style == 1 ? roman.toString() : roman.toString().toLowerCase();
            }
            case 3:
            case 4: {
                char letter = (char) ((style == 3 ? 'A' : 'a') + (value - 1) % 26);
                return String.valueOf(letter).repeat((value - 1) / 26 + 1);
            }
            default:
                return Integer.toString(value);
        }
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
