package app.codec;

/** A source of font files: getFontDirs lists the fonts it finds. */
public abstract class FontLocator {
    public abstract Iterable<FontLocation> getFontDirs();
}
