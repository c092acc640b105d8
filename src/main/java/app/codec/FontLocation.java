package app.codec;

/** Where a font's data is found: a file (FontFileLocation) or bytes embedded in the document (EmbeddedFontLocation). */
public abstract class FontLocation {
}
