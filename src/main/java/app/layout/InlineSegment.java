package app.layout;

/**
 * One stretch of delimiter characters ) * < > [ ` _ ~ in an inline paragraph's source, with the
 * characters just outside it (a line break at either end of the source).
 */
public final class InlineSegment {
    public static final String DELIMITERS = ")*<>[`_~";
    public String text;
    public int offset;
    public char beforeChar;
    public char afterChar;
    public int length;

    /**
     * Finds the first stretch at or after start. The length runs from start to the stretch's end,
     * so the next scan starts behind it. False when no delimiter is left.
     */
    public boolean scanAt(String source, int start) {
        int i = start;
        while (i < source.length() && DELIMITERS.indexOf(source.charAt(i)) < 0) {
            i++;
        }
        if (i == source.length()) {
            return false;
        }
        int end = i;
        while (end < source.length() && DELIMITERS.indexOf(source.charAt(end)) >= 0) {
            end++;
        }
        this.offset = i;
        this.text = source.substring(i, end);
        this.beforeChar = i > 0 ? source.charAt(i - 1) : '\n';
        this.afterChar = end < source.length() ? source.charAt(end) : '\n';
        this.length = end - start;
        return true;
    }

    public int getLength() {
        return this.length;
    }
}
