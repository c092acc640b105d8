// Stand-in: the resolver CssStyleBuilder asks for the font of a run's font name and style bits; it resolves no font here (neutral results: resolveFont gives null).
package app.layout;

import app.codec.FontInfo;

/**
 * Made by CssStyleBuilder with the document and its HTML save options (CssStyleBuilder.styleResolver).
 * resolveFont takes a font name and style bits (1 bold, 2 italic) and gives the font, as the
 * other resolveFont methods of the engine give a FontInfo.
 */
public final class ColorResolver {
    public final EditRange context;
    public final HtmlSaveOptions fonts;

    public ColorResolver(EditRange context, HtmlSaveOptions fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public FontInfo resolveFont(String name, int style) {
        return null;
    }
}
