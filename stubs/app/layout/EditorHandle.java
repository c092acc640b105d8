package app.layout;

import app.codec.FontSource;

/**
 * Stand-in for the document's font provider as font embedding uses it (part of font subsetting, which outgrows
 * all its callers): it finds a font by name and style (0 regular, 1 bold, 2 italic, 3 both). Only the member
 * FontEmbedder calls; it finds none. ShapeLayoutBuilder takes the same provider (a shape's document's
 * getFontProvider) as the font lookup of its text layout (ColorPalette) and as the FontContext of the signature
 * label, and asks it for WordArt's font.
 */
public class EditorHandle implements app.codec.ColorPalette, FontContext {
    public FontSource findFont(String fontName, int style) {
        return null;
    }

    // Stand-in: the metrics of a face at a size (ShapeLayoutBuilder's WordArt font: name, size, the style flags twice, three switches); it finds none, as findFont.
    public app.codec.FontMetricsCache getFont(String name, float size, int style, int flags, boolean a, boolean b, boolean c) {
        return null;
    }

    // Stand-in: the metrics of a face at a size and style (the signature line's fonts, DrawingWriter2.getPreferredFont); it finds none, as findFont.
    @Override
    public app.codec.FontMetricsCache getFont(String name, float size, int style) {
        return null;
    }
}
