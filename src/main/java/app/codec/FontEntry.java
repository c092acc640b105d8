// Stand-in: an EMF+ font object of the render context's table (PathHandler.fonts; MetafilePlayer resolves it to the font its glyphs are drawn with); resolving it is a font engine no caller shows (neutral results: resolve gives null).
package app.codec;

public final class FontEntry {
    public GlyphFont resolve(RenderContext context) {
        return null;
    }
}
