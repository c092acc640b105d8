package app.codec;

/**
 * Where glyph text goes as it is drawn (ForwardingSink): emit takes the text with the font box it is drawn in,
 * and resolveName gives the name under an index.
 */
public interface GlyphSink {
    void emit(String text, FontInfo glyphBox, boolean isFlapped);

    String resolveName(int index);
}
