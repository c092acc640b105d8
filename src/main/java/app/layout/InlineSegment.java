package app.layout;

/**
 * One stretch of delimiter characters found in a paragraph's text (InlineParagraph splits it
 * into DelimiterRuns): the characters, where they start in the text, and the characters just
 * before and after them (a space at the start of the text).
 */
public final class InlineSegment {
    /** The characters DelimiterRun knows as delimiters. */
    public static final String DELIMITERS = "*_~`<>[)";

    public String text;
    public int offset;
    public char beforeChar;
    public char afterChar;
    /** Where the scan started. */
    public int from;

    /**
     * Finds the next stretch of delimiter characters at or after index; false when there is none.
     */
    public final boolean scanAt(String source, int index) {
        int start = index;
        while (start < source.length() && DELIMITERS.indexOf(source.charAt(start)) < 0) {
            start++;
        }
        if (start >= source.length()) {
            return false;
        }
        int end = start;
        while (end < source.length() && DELIMITERS.indexOf(source.charAt(end)) >= 0) {
            end++;
        }
        this.from = index;
        this.offset = start;
        this.text = source.substring(start, end);
        this.beforeChar = start > 0 ? source.charAt(start - 1) : ' ';
        this.afterChar = end < source.length() ? source.charAt(end) : ' ';
        return true;
    }

    /** How far the scan went: from its start to the end of the stretch. */
    public final int getLength() {
        return this.offset + this.text.length() - this.from;
    }
}
