package app.layout;

/**
 * A font of a document's font table: its name, the alternate names it may be found under (comma
 * separated), whether it is an East Asian font, its character set, and the table that owns it.
 */
public class Font implements Cloneable {
    public String name;
    public String alternateNames = "";
    public boolean eastAsia;
    /** The character set the font is declared with (w:charset, \fcharset; 2 is the symbol set), 0 until read. */
    public int charset;
    public DocumentFontTable owner;

    public Font(String name) {
        this.name = name;
    }

    public int getCharset() {
        return this.charset;
    }

    /** The key fallback resolution caches this font's family under: its name in the regular style. */
    public app.codec.FontKey getKey() {
        return new app.codec.FontKey(name, 0);
    }

    /** A copy that belongs to no table. */
    public Font copy() {
        try {
            Font copy = (Font) clone();
            copy.owner = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes what another entry of the same name knows and this one lacks. */
    public void mergeFrom(Font other) {
        if (alternateNames == null || alternateNames.isEmpty()) {
            alternateNames = other.alternateNames;
        }
        eastAsia |= other.eastAsia;
    }

    // Stand-in: the font's embedded data entry of the style (FontEmbedder reuses a whole-font entry); the font keeps no entries yet.
    public FontEntry getEntry(int style) { return null; }

    /** The embedded font entries by style and slot (FontEmbedder gives a copied font a new table and places a whole-font entry in it); none until set. */
    public GlyphSubsetMap subsets;

    // Stand-in: the embedding style a subset's style number maps to (FontEmbedder passes it to addData); no file gives the mapping, so the number passes through.
    public static int toStyle(int style) { return style; }

    // Stand-in: adds embedded font data of a kind and style, marked as a subset or not (FontEmbedder); the font keeps no embedded data yet, so it does nothing.
    public void addData(byte[] data, int kind, int style, boolean subset) { }
}
