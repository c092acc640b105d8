package app.layout;

/** Character rules of Markdown text: spaces and backslash escapes. */
public final class MarkdownText {
    private MarkdownText() {}

    /** The ASCII punctuation a backslash may escape in a link label (CommonMark). */
    public static final String LABEL_ESCAPES = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
    /** The ASCII punctuation a backslash may escape in a link destination (CommonMark). */
    public static final String URL_ESCAPES = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    /** Space, tab, line feed, form feed and carriage return. */
    public static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\u000B' || c == '\f' || c == '\r';
    }

    /** The index of the first non-space character at or after from, or -1 when only spaces follow. */
    public static int skipSpaces(String text, int from) {
        for (int i = Math.max(from, 0); i < text.length(); i++) {
            if (!isSpace(text.charAt(i))) return i;
        }
        return -1;
    }

    /** Drops the backslash before each character of escapes ("a\\[b" gives "a[b"); other backslashes stay. */
    public static String unescape(String text, String escapes) {
        if (text == null || text.indexOf('\\') < 0) return text;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && escapes.indexOf(text.charAt(i + 1)) >= 0) {
                sb.append(text.charAt(++i));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
