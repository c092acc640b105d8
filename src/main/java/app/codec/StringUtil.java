package app.codec;

import java.util.Locale;
import java.util.Objects;

/** Text and character tests of the engine (null-safe). */
public class StringUtil {
    public static boolean hasText(String s) { return s != null && !s.isEmpty(); }
    public static boolean isNotEmpty(String s) { return hasText(s); }
    public static boolean isNonEmpty(String s) { return hasText(s); }
    public static boolean hasContent(String s) { return hasText(s); }
    public static boolean isEmpty(String s) { return !hasText(s); }
    public static boolean isNullOrEmpty(StringBuilder s) { return s == null || s.length() == 0; }
    public static boolean isBlank(String s) { return s == null || s.trim().isEmpty(); }
    public static boolean isNotBlank(String s) { return !isBlank(s); }

    /** Throws for a null argument. */
    public static String checkNotNull(String s) {
        if (s == null) throw new IllegalArgumentException("value");
        return s;
    }

    public static String assertNotNull(String s) { return checkNotNull(s); }
    public static String requireValue(String s) { return checkNotNull(s); }
    public static String validate(String s) { return checkNotNull(s); }

    /** Throws for a null or empty argument. */
    public static String checkNotEmpty(String s) {
        if (!hasText(s)) throw new IllegalArgumentException("value");
        return s;
    }

    public static boolean equal(String a, String b) { return Objects.equals(a, b); }
    public static boolean equalsIgnoreCase(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }
    public static boolean sameText(String a, String b) { return equalsIgnoreCase(a, b); }
    public static boolean matchesIgnoreCase(String a, String b) { return equalsIgnoreCase(a, b); }
    public static boolean sameName(String a, Object b) { return b instanceof String && equalsIgnoreCase(a, (String) b); }
    public static boolean equalNames(String a, Object b) { return sameName(a, b); }

    /** True when s is set and matches the regular expression in whole. */
    public static boolean matches(String s, String regex) { return s != null && s.matches(regex); }

    public static boolean contains(String s, String part, boolean ignoreCase) {
        if (s == null || part == null) return false;
        return ignoreCase ? s.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)) : s.contains(part);
    }

    public static String format(String pattern, Object... args) { return MessageFormatter.format(pattern, args); }
    public static String removeAll(String s, String part) { return s == null || !hasText(part) ? s : s.replace(part, ""); }
    public static String toKey(String s) { return s == null ? null : s.toLowerCase(Locale.ROOT); }

    /** The number text without its percent signs and white space ("12.5 %" gives "12.5"). */
    public static String cleanDigits(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) if (s.charAt(i) != '%' && !Character.isWhitespace(s.charAt(i))) sb.append(s.charAt(i));
        return sb.toString();
    }

    /** Index where the trailing white space of s starts; -1 when there is none (MarkdownNode tests -1 for "no trailing space"). */
    public static int indexOfTrailingSpace(String s) {
        int i = s.length();
        while (i > 0 && Character.isWhitespace(s.charAt(i - 1))) i--;
        return i == s.length() ? -1 : i;
    }

    /** Compares up to limit chars of both; the difference of the first chars that differ, else 0. */
    public static int compareChars(String a, String b, int limit) {
        for (int i = 0; i < limit; i++) {
            char ca = i < a.length() ? a.charAt(i) : 0, cb = i < b.length() ? b.charAt(i) : 0;
            if (ca != cb) return ca - cb;
        }
        return 0;
    }

    /** A line of white space only (an empty one too), as InlineTextBuilder's callers read it: no label or setext line on it, its spaces kept in backticks (the white space of BitArrays.isWhitespace, as line 618 tests). */
    public static boolean isFenced(StringBuilder line) {
        return line.chars().allMatch(Character::isWhitespace);
    }

    public static boolean looksLikeUri(String s) { return s != null && s.matches("^[A-Za-z][A-Za-z0-9+.-]*:.*"); }

    public static boolean isDigit(int c) { return c >= '0' && c <= '9'; }
    public static boolean isHexDigit(int c) { return isDigit(c) || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'); }
    public static boolean isLetter(int c) { return Character.isLetter(c); }
    public static boolean isLetterOrDigit(int c) { return Character.isLetterOrDigit(c); }
    public static boolean isAlnum(char c) { return Character.isLetterOrDigit(c); }
    public static boolean isWordChar(int c) { return Character.isLetterOrDigit(c) || c == '_'; }
    public static boolean isSpace(char c) { return c == ' ' || c == '\t'; }
    public static boolean isSpaceChar(char c) { return Character.isSpaceChar(c); }
    public static boolean isBlankChar(char c) { return c == ' ' || c == '\t' || c == '\u00a0'; }
    public static boolean isWhitespace(char c) { return Character.isWhitespace(c); }
    public static boolean isWhitespace(String s) { return s != null && s.trim().isEmpty(); }
    /** True when s ends with suffix (case ignored when asked). */
    public static boolean matchesToken(String s, String suffix, boolean ignoreCase) { return s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length()); }
    public static boolean isDelimiter(char c) { return !Character.isLetterOrDigit(c); }
    public static boolean isSpecialChar(char c) { return !Character.isLetterOrDigit(c) && !Character.isWhitespace(c); }
    public static char lowerChar(char c) { return Character.toLowerCase(c); }
    public static int toLowerCase(char c) { return Character.toLowerCase(c); }
    /** The number, or Integer.MIN_VALUE when s is no number (BodyReader tests MIN_VALUE), as AlignmentUtil.tryParseInt. */
    public static int parseInt(String s) { return AlignmentUtil.tryParseInt(s); }

    /** count bytes from offset as two hex digits each, lower-case unless upperCase. */
    public static String toHex(byte[] bytes, int offset, int count, boolean upperCase) {
        StringBuilder sb = new StringBuilder(count * 2);
        for (int i = offset; i < offset + count; i++) {
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
        }
        return upperCase ? sb.toString().toUpperCase(java.util.Locale.ROOT) : sb.toString();
    }

    /** One byte as its two lower-case hex digits, high digit first. */
    public static char[] toHex(byte b) {
        return toHex(new byte[] { b }, 0, 1, false).toCharArray();
    }

    // Stand-in: what the field-name normalizing under the limit does (ImageNode passes 55) is not shown; the name passes through.
    public static String normalize(String s, int limit) { return s; }

    // Stand-in: the length an annotation's text is cut to (LabelUtil) is not shown; the text passes through.
    public static String truncate(String s) { return s; }
}
