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
}
