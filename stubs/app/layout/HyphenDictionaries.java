package app.layout;

/**
 * Stand-in for the engine's registry of loaded hyphenation dictionaries (HyphenDictionary), by the
 * language id of a span; HyphenatedLineWrapper looks a language up under the lock. Done for real it
 * loads the pattern files, so it stays a stand-in: the cache stays empty, every language reads as
 * having no dictionary, and the wrapper reports the missing dictionary once and does not hyphenate.
 */
public class HyphenDictionaries {
    public static final Object lock = new Object();
    public static final java.util.HashMap<Short, HyphenDictionary> cache = new java.util.HashMap<>();
}
