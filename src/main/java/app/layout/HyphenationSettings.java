package app.layout;

/**
 * A document's hyphenation options (WordML w:autoHyphenation, w:consecutiveHyphenLimit,
 * w:hyphenationZone and w:doNotHyphenateCaps): whether text is hyphenated automatically, how many
 * lines in a row may end in a hyphen (0 = no limit), the zone in twips (360 by default) and whether
 * words in capitals are hyphenated.
 */
public class HyphenationSettings {
    public boolean autoHyphenation;
    public int consecutiveHyphenLimit;
    public int hyphenationZone = 360;
    public boolean hyphenateCaps = true;
    /**
     * Lenient hyphenation (HyphenatedLineWrapper): each letter run of a word is hyphenated, also after a hyphen
     * already in it, a point is taken as soon as the hyphen fits and the hyphenation zone is not checked. Off
     * (strict) unless set.
     */
    public boolean lenient;
    /** Passed to HyphenDictionary.hyphenate with each word; off unless set. */
    public boolean alwaysHyphenate;

    public boolean isLenient() {
        return lenient;
    }
}
