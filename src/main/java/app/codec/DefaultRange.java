package app.codec;

import java.util.regex.Pattern;

/**
 * A regular expression built with a pattern and option flags (1 ignore case, 2 multi-line, 16 single-line:
 * "." matches line ends, 32 ignore white space in the pattern). Replacements use $1-style group references.
 */
public class DefaultRange {
    public final Pattern pattern;

    public DefaultRange(String pattern, int options) {
        int flags = 0;
        if ((options & 1) != 0) flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        if ((options & 2) != 0) flags |= Pattern.MULTILINE;
        if ((options & 16) != 0) flags |= Pattern.DOTALL;
        if ((options & 32) != 0) flags |= Pattern.COMMENTS;
        this.pattern = Pattern.compile(pattern, flags);
    }

    public static String escape(String s) { return Pattern.quote(s); }

    /** Whether the pattern occurs anywhere in s. */
    public boolean matches(String s) { return pattern.matcher(s).find(); }

    /** The first match in s; a failed match when there is none. */
    public RegexMatch find(String s) {
        java.util.regex.Matcher m = pattern.matcher(s);
        return m.find() ? new RegexMatch(m.toMatchResult()) : RegexMatch.EMPTY;
    }

    public RegexMatch match(String s) { return find(s); }

    public String replace(String s, String replacement) { return pattern.matcher(s).replaceAll(replacement); }
    public String replaceAll(String s, String replacement) { return replace(s, replacement); }
    public String replaceMatches(String s, String replacement) { return replace(s, replacement); }

    /** The parts between matches (an empty trailing part is kept). */
    public String[] split(String s) { return pattern.split(s, -1); }
}
