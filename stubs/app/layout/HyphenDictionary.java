package app.layout;

/**
 * Stand-in for the engine type HyphenDictionary: one language's hyphenation patterns, which
 * HyphenatedLineWrapper applies to a word. hyphenate writes, for each character position from the
 * given offset on, the value that says whether the word may break there (an odd value allows a break,
 * as HyphenPoints reads it). Done for real it is a pattern hyphenator with its pattern files, larger
 * than its one caller, so it stays a stand-in: NONE marks a language without patterns, and hyphenate
 * marks no break.
 */
public class HyphenDictionary {
    public static final HyphenDictionary NONE = new HyphenDictionary();

    public static void hyphenate(StringBuilder word, int[] points, int offset, boolean alwaysHyphenate) {
    }
}
