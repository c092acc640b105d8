package app.codec;

/**
 * Stand-in for a font found for embedding (part of font subsetting, which outgrows all its callers): whether it
 * may or can be embedded, its family name, and the subsets made from it. Only the members FontEmbedder calls;
 * createSubset makes an empty subset (whole or not, as asked).
 */
public class FontSource {
    public boolean restricted;
    public boolean missing;
    public String familyName;
    public FontSourceData data = FontSourceData.NONE;

    public FontSubset createSubset(boolean fullFont, boolean first, boolean second) {
        return new FontSubset(fullFont);
    }
}
