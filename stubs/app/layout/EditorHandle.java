package app.layout;

import app.codec.FontSource;

/**
 * Stand-in for the document's font provider as font embedding uses it (part of font subsetting, which outgrows
 * all its callers): it finds a font by name and style (0 regular, 1 bold, 2 italic, 3 both). Only the member
 * FontEmbedder calls; it finds none.
 */
public class EditorHandle {
    public FontSource findFont(String fontName, int style) {
        return null;
    }
}
