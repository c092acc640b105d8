package app.codec;

/**
 * Stand-in for the engine type ColorPalette: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type. An interface: FontReference casts
 * a ColorPalette to HtmlSaveOptions, the HTML save options, which EpubSaver casts from a SaveOptionsBase.
 */
public interface ColorPalette {
    default app.codec.FontInfo findFallback(app.codec.FontInfo p0, int p1, boolean p2) { return null; }
    default app.codec.FontInfo lookupGlyph(app.codec.FontInfo p0, java.lang.Object p1, boolean p2) { return null; }
}
