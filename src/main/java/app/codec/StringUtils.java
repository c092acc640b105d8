package app.codec;

public final class StringUtils {
    /** Characters that carry no glyph of their own (line breaks, tabs, the byte-order mark). */
    public static final String IGNORED_CHARS = "\r\n\t\u200b\ufeff";

    public static String join(String separator, String[] parts) {
        return String.join(separator, parts);
    }

    /**
     * Compares len chars of a, starting at offset, with the first len chars of b; 0 when they
     * match. A shorter a sorts first.
     */
    public static int compareRegion(String a, int offset, String b, int len, boolean ignoreCase) {
        for (int i = 0; i < len; i++) {
            if (offset + i >= a.length()) return -1;
            char x = a.charAt(offset + i), y = b.charAt(i);
            if (ignoreCase) {
                x = Character.toLowerCase(x);
                y = Character.toLowerCase(y);
            }
            if (x != y) return x - y;
        }
        return 0;
    }

    public static String removeChars(String s, String chars) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) < 0) sb.append(s.charAt(i));
        }
        return sb.toString();
    }
}
