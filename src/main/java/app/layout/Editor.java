package app.layout;

/**
 * The document's font lookup (the codec's ColorPalette: fallback and glyph lookup), made on first use for the
 * document; its savers and readers hand it on where they draw text (ViewBox, ImageSaver.saveImage).
 */
public class Editor extends app.codec.ColorPalette {
    public EditRange document;

    public Editor(EditRange document) {
        this.document = document;
    }
}
