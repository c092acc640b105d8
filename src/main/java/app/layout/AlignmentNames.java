package app.layout;

/**
 * Helpers for HTML attribute and text values.
 */
public final class AlignmentNames {
    /** HTML's white space: space, tab, line feed, form feed and carriage return. */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    /**
     * An HTML integer attribute value: after leading white space, an optional sign and the digits
     * up to the first other character ("12px" reads 12, " -3" reads -3). A missing value, one
     * without digits or one beyond the int range reads 0.
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        int i = 0;
        int n = value.length();
        while (i < n && isWhitespace(value.charAt(i))) {
            i++;
        }
        boolean negative = false;
        if (i < n && (value.charAt(i) == '-' || value.charAt(i) == '+')) {
            negative = value.charAt(i) == '-';
            i++;
        }
        long result = 0;
        int start = i;
        while (i < n && value.charAt(i) >= '0' && value.charAt(i) <= '9') {
            result = result * 10 + (value.charAt(i) - '0');
            if (result > Integer.MAX_VALUE + (negative ? 1L : 0L)) {
                return 0;
            }
            i++;
        }
        if (i == start) {
            return 0;
        }
        return (int) (negative ? -result : result);
    }

    /**
     * The CSS text-align of a paragraph alignment code, as ParagraphWriter writes it: 0 left,
     * 1 center, 2 right, 3 and 4 (justified, and distributed) justify; null for any other code.
     */
    public static String nameOf(int align) {
        switch (align) {
            case 0:
                return "left";
            case 1:
                return "center";
            case 2:
                return "right";
            case 3:
            case 4:
                return "justify";
            default:
                return null;
        }
    }

    /** The name table ResourceLoader reads (and does not use) for a data path. */
    // Stand-in: no file gives its names; an empty table.
    public static final app.codec.NameTable TABLE = new app.codec.NameTable();

    /** The layout (paragraph box) of an element, as HtmlPageSplitter compares neighbours' boxes. */
    // Stand-in: no file shows where an element's box is read from.
    public static Layout getLayout(ElementContext element) {
        return null;
    }

    /** Whether the parent element's box is separated from its child's (HtmlPageSplitter stops climbing there). */
    // Stand-in: no file shows the test.
    public static boolean isSeparated(ElementContext parent, Layout parentBox, ElementContext child, Layout childBox) {
        return false;
    }
}
