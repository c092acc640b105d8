package app.codec;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/** String helpers of the engine: "{0} {1}" message formatting, null-safe comparison, trimming and splitting. */
public class MessageFormatter {
    public static final char[] WHITESPACE = {' ', '\t', '\r', '\n', '\f', '\u000b', '\u00a0'};
    public static final char[] TRIM_CHARS = WHITESPACE;
    public static final char[] UNIT_MODE = WHITESPACE;
    public static final char[] WHITESPACE_MODE = WHITESPACE;

    /** Replaces each {n} in the pattern by the text of args[n]. */
    public static String format(String pattern, Object... args) {
        if (pattern == null) return null;
        StringBuilder sb = new StringBuilder(pattern.length() + 16);
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '{') {
                int close = pattern.indexOf('}', i);
                if (close > i + 1) {
                    String idx = pattern.substring(i + 1, close), spec = null;
                    int colon = idx.indexOf(':');
                    if (colon >= 0) {
                        spec = idx.substring(colon + 1);
                        idx = idx.substring(0, colon);
                    }
                    try {
                        int n = Integer.parseInt(idx.trim());
                        sb.append(args != null && n < args.length ? text(args[n], spec) : "");
                        i = close + 1;
                        continue;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /** The argument's text; a spec X/x (hex) or D (decimal) with a digit count pads with zeros, F a fixed number of decimals. */
    private static String text(Object arg, String spec) {
        if (spec == null || spec.isEmpty() || !(arg instanceof Number)) return String.valueOf(arg);
        char kind = spec.charAt(0);
        int digits = spec.length() > 1 ? Integer.parseInt(spec.substring(1)) : -1;
        Number num = (Number) arg;
        switch (kind) {
            case 'X': return pad(hex(num).toUpperCase(Locale.ROOT), digits);
            case 'x': return pad(hex(num), digits);
            case 'D': case 'd': return pad(Long.toString(num.longValue()), digits);
            case 'F': case 'f': return String.format(Locale.ROOT, "%." + (digits < 0 ? 2 : digits) + "f", num.doubleValue());
            default: return String.valueOf(arg);
        }
    }

    private static String hex(Number n) { return n instanceof Long ? Long.toHexString(n.longValue()) : Integer.toHexString(n.intValue()); }

    private static String pad(String s, int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < digits; i++) sb.append('0');
        return sb.append(s).toString();
    }

    public static String formatMessage(String pattern, Object... args) { return format(pattern, args); }

    /** Formats the message and logs it as a warning (ErrorLog's logger); the caller goes on. */
    public static void warn(String pattern, Object... args) { ErrorLog.LOG.warning(format(pattern, args)); }

    public static String formatPattern(String pattern, Object... args) { return format(pattern, args); }

    /** The text with its line breaks made plain newlines; null for null. */
    public static String formatLine(String s) {
        return s == null ? null : s.replace("\r\n", "\n").replace('\r', '\n');
    }

    public static String concat(String a, String b) { return (a == null ? "" : a) + (b == null ? "" : b); }

    /** Removes the last item of list equal to value; nothing when there is none. */
    public static void removeLast(java.util.List<String> list, String value) { int i = list.lastIndexOf(value); if (i >= 0) list.remove(i); }

    public static boolean areEqual(String a, String b) { return Objects.equals(a, b); }

    /** Ends the element open on the writer, the given tag (SpanBuilder ends a span), as ListItemRenderer ends its spans. */
    public static void writeEndTag(app.layout.HtmlWriter writer, String tagName) {
        writer.endElement();
    }
    public static boolean equal(Object a, String b) { return Objects.equals(a, b); }
    public static boolean equalsSafe(String a, String b) { return Objects.equals(a, b); }
    public static boolean equalsDefault(String a, String b) { return Objects.equals(a, b); }
    public static boolean equalsString(String a, String b) { return Objects.equals(a, b); }
    public static boolean equalsText(String a, String b) { return Objects.equals(a, b); }
    public static boolean textEquals(String a, String b) { return Objects.equals(a, b); }
    public static boolean sameValue(String a, Object b) { return Objects.equals(a, b); }
    public static boolean check(String a, Object b) { return Objects.equals(a, b); }
    public static boolean equalsIgnoreCase(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }
    public static boolean sameText(String a, String b) { return equalsIgnoreCase(a, b); }
    public static boolean isSameText(String a, String b) { return equalsIgnoreCase(a, b); }
    public static boolean isSameFont(String a, String b) { return equalsIgnoreCase(a, b); }
    public static boolean matches(String a, String b) { return equalsIgnoreCase(a, b); }
    public static boolean matchesExact(String a, String b) { return Objects.equals(a, b); }

    public static int compare(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        return b == null ? 1 : a.compareTo(b);
    }

    /** Compares length chars of a from indexA with the start of b. */
    public static int compare(String a, int indexA, String b, int length, boolean ignoreCase) {
        int la = Math.max(0, Math.min(length, a.length() - indexA));
        int lb = Math.min(length, b.length());
        String sa = a.substring(indexA, indexA + la), sb = b.substring(0, lb);
        return ignoreCase ? sa.compareToIgnoreCase(sb) : sa.compareTo(sb);
    }

    /** Whether s starts with prefix; an odd mode ignores case. */
    public static boolean regionMatches(String s, String prefix, int mode) {
        return s != null && prefix != null && s.regionMatches((mode & 1) != 0, 0, prefix, 0, prefix.length());
    }

    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }

    /** The first index of part in s, -1 when there is none; mode is the comparison as regionMatches reads it (4 ordinal, FontStyleEmitter's one call). */
    public static int indexOf(String s, String part, int mode) { return s == null ? -1 : s.indexOf(part); }

    public static int indexOfAny(String s, char[] chars, int start, int count) {
        for (int i = start; i < start + count && i < s.length(); i++)
            if (contains(chars, s.charAt(i))) return i;
        return -1;
    }

    /** The index of the last of the given characters in s (a URL's last path delimiter), or -1 when there is none. */
    public static int indexOfDelimiter(String s, char[] chars) {
        for (int i = s.length() - 1; i >= 0; i--)
            if (contains(chars, s.charAt(i))) return i;
        return -1;
    }

    public static String left(String s, int n) { return s.substring(0, Math.min(n, s.length())); }
    public static String substringAt(String s, int start, int count) { return remove(s, start, count); }
    public static String remove(String s, int start, int count) { return s.substring(0, start) + s.substring(start + count); }
    public static String insert(String s, int index, String value) { return s.substring(0, index) + value + s.substring(index); }
    public static String remove(String s, char c) { return s == null ? null : s.replace(String.valueOf(c), ""); }

    public static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder(Math.max(n, 0));
        for (int i = 0; i < n; i++) sb.append(c);
        return sb.toString();
    }

    public static String repeatChar(char c, Object n) { return repeat(c, ((Number) n).intValue()); }

    public static String toLower(String s) { return s == null ? null : s.toLowerCase(Locale.ROOT); }
    public static String normalize(String s) { return s == null ? null : s.trim().toLowerCase(Locale.ROOT); }
    public static String normalizeKey(String s) { return s == null ? null : s.toLowerCase(Locale.ROOT); }

    /** Runs of white space become one blank. */
    public static String collapseWhitespace(String s) { return collapse(s, WHITESPACE); }
    public static String normalizeWhitespace(String s, Object chars) { return collapse(s, (char[]) chars); }

    /** Runs of the given chars become one blank. */
    public static String collapse(String s, char[] chars) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        boolean run = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (contains(chars, c)) {
                if (!run) sb.append(' ');
                run = true;
            } else {
                sb.append(c);
                run = false;
            }
        }
        return sb.toString();
    }

    /** Drops control characters other than tab and line breaks. */
    public static String sanitize(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= ' ' || c == '\t' || c == '\n' || c == '\r') sb.append(c);
        }
        return sb.toString();
    }

    public static String[] split(String s, char sep) { return split(s, new String[] {String.valueOf(sep)}, 0); }

    /** Splits at any of the separators; option 1 drops empty parts. */
    public static String[] split(String s, String[] seps, int options) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0, i = 0;
        outer:
        while (i < s.length()) {
            for (String sep : seps) {
                if (!sep.isEmpty() && s.startsWith(sep, i)) {
                    parts.add(s.substring(start, i));
                    i += sep.length();
                    start = i;
                    continue outer;
                }
            }
            i++;
        }
        parts.add(s.substring(start));
        if ((options & 1) != 0) parts.removeIf(String::isEmpty);
        return parts.toArray(new String[0]);
    }

    public static String trim(String s) { return s == null ? null : trimChars(s, WHITESPACE); }
    public static String trim(String s, char c) { return trimChars(s, new char[] {c}); }
    public static String trimChar(String s, char c) { return trim(s, c); }
    public static String trimWith(String s, Object chars) { return trimChars(s, chars); }
    public static String parseValue(String s, Object chars) { return trimChars(s, chars); }

    public static String trimChars(String s, Object chars) {
        return trimStart(trimEnd(s, (char[]) chars), (char[]) chars);
    }

    public static String trimEnd(String s, char c) { return trimEnd(s, new char[] {c}); }
    public static String trimStart(String s, char c) { return trimStart(s, new char[] {c}); }
    public static String trimTrailing(String s) { return trimEnd(s, WHITESPACE); }
    public static String trimTrailingChar(Object s, char c) { return trimEnd((String) s, c); }

    public static String trimEnd(String s, char[] chars) {
        if (s == null) return null;
        int e = s.length();
        while (e > 0 && contains(chars, s.charAt(e - 1))) e--;
        return s.substring(0, e);
    }

    public static String trimStart(String s, char[] chars) {
        if (s == null) return null;
        int b = 0;
        while (b < s.length() && contains(chars, s.charAt(b))) b++;
        return s.substring(b);
    }

    /** The text with the suffix added at its end (the ellipsis of a cut text). */
    public static String truncate(String s, Object suffix) {
        return s == null ? null : s + suffix;
    }

    public static String unquote(String s, char q) {
        if (s != null && s.length() >= 2 && s.charAt(0) == q && s.charAt(s.length() - 1) == q) return s.substring(1, s.length() - 1);
        return s;
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) if (x == c) return true;
        return false;
    }

    // Stand-in: the time an INI-style value gives through the formatter (OdfFieldExporter); the formatter is
    // taken as Object, its class not being in the build yet.
    public static JsonFormattable getTimeFromINI(String value, Object formatter, int mode) { return null; }
    // Stand-in: a scope name matches the name asked for (ScopeMatcher); whether case counts is not given.
    public static boolean matchesName(String name, String other) { return false; }
    // Stand-in: the plain text of a document range (StyleReferenceField:121 takes it as the field's text); neutral "" as the field gives for a missing range.
    public static String toText(app.layout.ReaderContext range) { return ""; }
}
