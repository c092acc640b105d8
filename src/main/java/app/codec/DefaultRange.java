package app.codec;

import java.util.regex.Pattern;

/**
 * A regular expression built with a pattern and the option flags of java.util.regex.Pattern, as its callers
 * pass them (66 ignore case with Unicode case, 32 "." matches line ends, 4 white space and comments in the
 * pattern ignored, 8 multi-line). Replacements use $1-style group references.
 */
public class DefaultRange {
    public final Pattern pattern;

    public DefaultRange(String pattern, int options) {
        this.pattern = Pattern.compile(pattern, options);
    }

    public static String escape(String s) { return Pattern.quote(s); }

    /** Whether the pattern occurs anywhere in s. */
    public boolean matches(String s) { return pattern.matcher(s).find(); }
    public boolean isMatch(String s) { return matches(s); }

    /** The first match in s; a failed match when there is none. */
    public RegexMatch find(String s) {
        java.util.regex.Matcher m = pattern.matcher(s);
        return m.find() ? new RegexMatch(m.toMatchResult()) : RegexMatch.EMPTY;
    }

    public RegexMatch match(String s) { return find(s); }

    /** The first match inside s from start, within length chars; a failed match when there is none. */
    public RegexMatch match(String s, int start, int length) {
        java.util.regex.Matcher m = pattern.matcher(s).region(start, start + length);
        return m.find() ? new RegexMatch(m.toMatchResult()) : RegexMatch.EMPTY;
    }

    /** Every match in s, left to right (an empty match counts, the search then moves on by one). */
    public java.util.List<RegexMatch> findAll(String s) {
        java.util.ArrayList<RegexMatch> all = new java.util.ArrayList<>();
        java.util.regex.Matcher m = pattern.matcher(s);
        while (m.find()) {
            all.add(new RegexMatch(m.toMatchResult()));
        }
        return all;
    }

    /**
     * Every match of regex in s from start on, left to right. The text before start still counts for
     * anchors and look-behind, so "^" in multi-line mode matches at start only after a line end.
     */
    public static MatchList matchAll(DefaultRange regex, String s, int start) {
        MatchList all = new MatchList();
        java.util.regex.Matcher m = regex.pattern.matcher(s).region(start, s.length());
        m.useTransparentBounds(true).useAnchoringBounds(false);
        while (m.find()) {
            all.items.add(new RegexMatch(m.toMatchResult()));
        }
        return all;
    }

    public String replace(String s, String replacement) { return pattern.matcher(s).replaceAll(replacement); }
    public String replaceAll(String s, String replacement) { return replace(s, replacement); }
    public String replaceMatches(String s, String replacement) { return replace(s, replacement); }

    /** The parts between matches (an empty trailing part is kept). */
    public String[] split(String s) { return pattern.split(s, -1); }
}
