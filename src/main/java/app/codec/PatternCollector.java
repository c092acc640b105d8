package app.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the words that a culture's date and time patterns hold besides their fields (quoted
 * literals and bare letters that are no field letter), so a date parser can step over them. A word
 * right after a month name field is kept as a month suffix (marked by a leading U+E000); a word of
 * one symbol or ending in a dot is kept as an ignorable word (U+E001); other words as they are.
 * The list is shared and keeps each word once.
 */
public final class PatternCollector {
    public static final char MONTH_SUFFIX = '\uE000';
    public static final char IGNORABLE = '\uE001';
    public static List<String> patterns = new ArrayList<>();

    private PatternCollector() {
    }

    public static synchronized void append(String pattern) {
        if (pattern == null) {
            return;
        }
        boolean afterMonthName = false;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            String word = null;
            if (c == '\'' || c == '"') {
                int close = pattern.indexOf(c, i + 1);
                if (close < 0) {
                    close = pattern.length();
                }
                word = pattern.substring(i + 1, close).trim();
                i = close + 1;
            } else if (c == '\\' && i + 1 < pattern.length()) {
                word = String.valueOf(pattern.charAt(i + 1));
                i += 2;
            } else if ("dMyhHmsftgKz".indexOf(c) >= 0) {
                int start = i;
                while (i < pattern.length() && pattern.charAt(i) == c) {
                    i++;
                }
                afterMonthName = c == 'M' && i - start >= 3;
                continue;
            } else if (Character.isLetter(c)) {
                int start = i;
                while (i < pattern.length() && Character.isLetter(pattern.charAt(i))) {
                    i++;
                }
                word = pattern.substring(start, i);
            } else {
                i++;
                if (!Character.isWhitespace(c)) {
                    afterMonthName = false;
                }
                continue;
            }
            if (word.length() > 0 && Character.isLetter(word.charAt(0)) || word.length() > 1) {
                String entry;
                if (afterMonthName) {
                    entry = MONTH_SUFFIX + word;
                } else if (word.length() == 1 || word.endsWith(".")) {
                    entry = IGNORABLE + word;
                } else {
                    entry = word;
                }
                if (!patterns.contains(entry)) {
                    patterns.add(entry);
                }
            }
            afterMonthName = false;
        }
    }

    /** The same names in the same order. */
    public static boolean sameContent(String[] a, String[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (!MessageFormatter.equalsSafe(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    /** Some name starts with a digit, so a number in the text may begin a name. */
    public static boolean hasMarkers(String[] names) {
        for (String name : names) {
            if (name != null && name.length() > 0 && Character.isDigit(name.charAt(0))) {
                return true;
            }
        }
        return false;
    }

    /** Some name holds a space, so a name may run over several words. */
    public static boolean hasSeparators(String[] names) {
        for (String name : names) {
            if (name != null && name.indexOf(' ') >= 0) {
                return true;
            }
        }
        return false;
    }
}
