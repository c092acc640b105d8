package app.layout;

import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.TextElement;

/**
 * Stand-in for the text effect stage (ShapeUtil.getEffectRenderer, cached on the render context): it draws a
 * glyph's outer shadow (kind 5), glow (kind 6) and inner shadow (kind 1) as a stream of its own. Done for real it
 * is a whole raster effect engine, larger than all its callers, so it stays a stand-in: it draws nothing.
 */
public class TextEffectRenderer {
    public DocumentSource render(TextElement glyph, Color2 color, float size, int kind) { return null; }

    public static float normalizeSize(float size) { return size; }
}
