package app.layout;

/**
 * Reads the values of presentational HTML attributes (hspace, vspace, border, cellpadding,
 * cellspacing ...) as CSS values.
 */
public final class ColorParser {
    private ColorParser() {
    }

    /**
     * An HTML dimension value: after leading white space, digits with an optional fraction, read
     * as pixels, or as a percentage when a '%' follows ("10" is 10px, " 50%" is 50%). A missing
     * value or one that does not start with a digit gives null.
     */
    public static CssValue parseLength(String value) {
        if (value == null) {
            return null;
        }
        int i = 0;
        int n = value.length();
        while (i < n && (value.charAt(i) == ' ' || value.charAt(i) == '\t' || value.charAt(i) == '\n'
                || value.charAt(i) == '\f' || value.charAt(i) == '\r')) {
            i++;
        }
        int start = i;
        while (i < n && value.charAt(i) >= '0' && value.charAt(i) <= '9') {
            i++;
        }
        if (i == start) {
            return null;
        }
        int end = i;
        if (i < n && value.charAt(i) == '.') {
            int fraction = ++i;
            while (i < n && value.charAt(i) >= '0' && value.charAt(i) <= '9') {
                i++;
            }
            if (i > fraction) {
                end = i;
            }
        }
        double number = Double.parseDouble(value.substring(start, end));
        if (end < n && value.charAt(end) == '%') {
            return new PercentValue(number);
        }
        return new Length(number, 6);
    }
}
