package app.layout;

/** The document a context belongs to (PageRenderer reads a context's document and takes it as a DocumentModel when it is one). */
public interface DocumentBase {
    /** The document's font measurer (PieLabelLayout hands it to a ShapeScaler). */
    Measurer fonts();

    /** The settings the document's pictures are rasterized with (PictureRenderer makes its CanvasRenderer from them). */
    app.codec.RenderConfig getFontSource();
}
