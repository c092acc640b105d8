package app.layout;

/**
 * The document's font lookup (the codec's ColorPalette: fallback and glyph lookup), made on first use for the
 * document; its savers and readers hand it on where they draw text (ViewBox, ImageSaver.saveImage). TextLineWrapper
 * takes it as its glyph lookup and hands the same object to its WrapContext as the theme data. It is also the
 * document's font provider (EditRange.getFontProvider): FontEmbedder's EditorHandle, ShapeLayoutBuilder's font lookup.
 */
public class Editor extends EditorHandle implements ThemeData {
    public EditRange document;

    public Editor(EditRange document) {
        this.document = document;
    }
}
