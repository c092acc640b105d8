package app.codec;

/**
 * Stand-in for the engine's glyph-outline renderer (fonts drawn as outlines from their own font
 * program). No outline engine is in the build, so draw refuses every run; TextRenderer then draws
 * the text with its paint, as it does whenever the outline path fails.
 */
public final class GlyphRenderer {
    public void draw(TextElement text, BaseNode context) {
        throw new IllegalStateException("No glyph outline engine: " + text.metrics.box.name);
    }
}
