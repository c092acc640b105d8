package app.codec;

/** Character classes the format detector's text statistics count. */
public final class CharInfo {
    private CharInfo() {
    }

    /** A character beyond ASCII. */
    public static boolean isExtended(char ch) {
        return ch > '\u007F';
    }

    /** A white-space character that separates words. */
    public static boolean isSpace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }
}
