/*
 * Static string helpers: a lazily cached line separator, blank tests treating every char up to ' '
 * as blank, trimming and collapsing of spaces in a char range, and two loose comparisons. The
 * comparisons skip whitespace and control characters, '_' and '-' and ignore case. There is also a
 * join with its own separator before the last item, and a case converter.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;

public final class TextUtils
{
    /**
     * Filled on first use by appendLineSeparator; "\n" is used if the property is missing or
     * cannot be read.
     */
    public static String lineSeparator;

    public static void appendLineSeparator(final StringBuilder stringBuilder) {
        String separator = TextUtils.lineSeparator;
        if (separator == null) {
            try {
                separator = System.getProperty("line.separator");
                TextUtils.lineSeparator = ((separator == null) ? "\n" : separator);
            }
            catch (Throwable t) {
                TextUtils.lineSeparator = "\n";
                separator = "\n";
            }
        }
        stringBuilder.append(separator);
    }

    /**
     * Checks array[n] up to array[n + n2 - 1]; a zero-length range counts as blank.
     */
    public static boolean isBlankRange(final char[] array, final int n, final int n2) {
        for (int n3 = n + n2, i = n; i < n3; ++i) {
            if (array[i] > ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * n is the exclusive end index, not a length. Only ' ' counts as a space, not tabs. Returns ""
     * for an all-space range, null when nothing needs changing, and otherwise the range trimmed
     * with each run of spaces cut to one. "  a  b " gives "a b", while "a b" gives null.
     */
    public static String trimAndCollapse(final char[] value, final int beginIndex, final int n) {
        final int n2 = n - 1;
        int n3;
        for (n3 = beginIndex; n3 <= n2 && value[n3] == ' '; ++n3) {}
        if (n3 > n2) {
            return "";
        }
        int i;
        for (i = n2; i > n3 && value[i] == ' '; --i) {}
        int n4 = n3 + 1;
        // A single space followed by a non-space is skipped two chars at a time, and scanning
        // stops at the first double space.
        while (n4 < i) {
            if (value[n4] != ' ') {
                ++n4;
            }
            else {
                if (value[n4 + 1] == ' ') {
                    break;
                }
                n4 += 2;
            }
        }
        if (n4 >= i) {
            // Null signals that the range is already trimmed and has no double spaces, so callers
            // can keep their existing text.
            if (n3 == beginIndex && i == n2) {
                return null;
            }
            return new String(value, n3, i - n3 + 1);
        }
        else {
            // Copies the clean prefix in one piece, then writes one space per run and the
            // non-space char that ends it.
            final StringBuilder sb = new StringBuilder(i - n3);
            sb.append(value, n3, n4 - n3);
            int j = n4;
            while (j <= i) {
                int n5 = j + 1;
                final char c = value[j];
                if (c != ' ') {
                    sb.append(c);
                    j = n5;
                }
                else {
                    sb.append(' ');
                    while (true) {
                        j = n5 + 1;
                        final char c2 = value[n5];
                        if (c2 != ' ') {
                            sb.append(c2);
                            break;
                        }
                        n5 = j;
                    }
                }
            }
            return sb.toString();
        }
    }

    /**
     * Compares case-insensitively and skips whitespace, controls, '_' and '-' only where the chars
     * differ. It returns true once s2 runs out, even if s has more, but false once s runs out
     * first. So ("Arial Bold", "arial") is true while ("arial", "Arial Bold") is false.
     */
    public static boolean equalsIgnoreSeparators(final String s, final String s2) {
        final int length = s.length();
        final int length2 = s2.length();
        int n = 0;
        int i = 0;
        while (i < length || n < length2) {
            // 65536 marks the end of a string
            int n2;
            int c;
            if (i >= length) {
                n2 = i;
                c = 65536;
            }
            else {
                n2 = i + 1;
                c = s.charAt(i);
            }
            int n3;
            int c2;
            if (n >= length2) {
                n3 = n;
                c2 = 65536;
            }
            else {
                n3 = n + 1;
                c2 = s2.charAt(n);
            }
            if (c != c2) {
                while (c <= ' ' || c == '_' || c == '-') {
                    if (n2 >= length) {
                        c = 65536;
                    }
                    else {
                        c = s.charAt(n2++);
                    }
                }
                while (c2 <= ' ' || c2 == '_' || c2 == '-') {
                    if (n3 >= length2) {
                        c2 = 65536;
                    }
                    else {
                        c2 = s2.charAt(n3++);
                    }
                }
                if (c != c2) {
                    if (c2 == 65536) {
                        return true;
                    }
                    if (c == 65536) {
                        return false;
                    }
                    if (Character.toLowerCase((char)c) != Character.toLowerCase((char)c2)) {
                        return false;
                    }
                }
            }
            i = n2;
            n = n3;
        }
        return true;
    }

    /**
     * Same skipping as equalsIgnoreSeparators, but both strings must run out together, so ("Times
     * New Roman", "times_new-roman") is true and ("Arial", "Arial Bold") is false.
     */
    public static boolean equalsIgnoreCaseSeparators(final String s, final String s2) {
        final int length = s.length();
        final int length2 = s2.length();
        int n = 0;
        int i = 0;
        while (i < length || n < length2) {
            // 65536 marks the end of a string
            int n2;
            int c;
            if (i >= length) {
                n2 = i;
                c = 65536;
            }
            else {
                n2 = i + 1;
                c = s.charAt(i);
            }
            int n3;
            int c2;
            if (n >= length2) {
                n3 = n;
                c2 = 65536;
            }
            else {
                n3 = n + 1;
                c2 = s2.charAt(n);
            }
            if (c != c2) {
                while (c <= ' ' || c == '_' || c == '-') {
                    if (n2 >= length) {
                        c = 65536;
                    }
                    else {
                        c = s.charAt(n2++);
                    }
                }
                while (c2 <= ' ' || c2 == '_' || c2 == '-') {
                    if (n3 >= length2) {
                        c2 = 65536;
                    }
                    else {
                        c2 = s2.charAt(n3++);
                    }
                }
                if (c != c2) {
                    // ASCII A–Z are lowercased by adding 32; only chars from 127 up go through
                    // Character.toLowerCase.
                    if (c != 65536 && c2 != 65536) {
                        if (c < '\u007f') {
                            if (c <= 'Z' && c >= 'A') {
                                c += ' ';
                            }
                        }
                        else
                            c = Character.toLowerCase((char)c);
                        if (c2 < '\u007f') {
                            if (c2 <= 'Z' && c2 >= 'A') {
                                c2 += ' ';
                            }
                        }
                        else
                            c2 = Character.toLowerCase((char)c2);
                        if (c == c2) {
                            i = n2;
                            n = n3;
                            continue;
                        }
                    }
                    return false;
                }
            }
            i = n2;
            n = n3;
        }
        return true;
    }

    /**
     * str goes between items, and str2, when non-null, goes before the last item instead: [a, b,
     * c] with ", " and " and " gives "a, b and c". Relies on size() matching the number of items
     * iterated.
     */
    public static String join(final Collection<?> collection, final String str, final String str2) {
        final int n = collection.size();
        final StringBuilder sb = new StringBuilder((n << 3) + 16);
        int n2 = 0;
        final Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (n2 != 0) {
                if (n2 == n - 1) {
                    if (str2 != null) {
                        sb.append(str2);
                    }
                    else {
                        sb.append(str);
                    }
                }
                else {
                    sb.append(str);
                }
            }
            sb.append(next);
            ++n2;
        }
        return sb.toString();
    }

    /**
     * Returns s unchanged when every char is a letter or digit above ' '. Otherwise it keeps the
     * leading run as is, drops every later char that is not a letter or digit, and uppercases
     * every later letter: "ab-cd ef" gives "abCDEF".
     */
    public static String toCamelCase(final String s) {
        final int length = s.length();
        int i;
        for (i = 0; i < length; ++i) {
            final char char1 = s.charAt(i);
            if (char1 <= ' ' || !Character.isLetterOrDigit(char1)) {
                break;
            }
        }
        if (i == length) {
            return s;
        }
        final StringBuilder sb = new StringBuilder();
        if (i > 0) {
            sb.append(s.substring(0, i));
        }
        while (i < length) {
            final char char1 = s.charAt(i);
            if (char1 > ' ' && Character.isLetterOrDigit(char1)) {
                sb.append(Character.toUpperCase(char1));
            }
            ++i;
        }
        return sb.toString();
    }

    /**
     * An empty string counts as blank.
     */
    public static boolean isBlank(final String s) {
        for (int length = s.length(), i = 0; i < length; ++i) {
            if (s.charAt(i) > ' ') {
                return false;
            }
        }
        return true;
    }
}
