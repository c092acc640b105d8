// Stand-in: type of PdfSaveOptions.fontEmbedding (the PDF save options' font embedding), written from its caller PdfDocumentWriter:144, which resolves it against the document into the writer settings; gives null, as nothing reads DocumentSettings.fontEmbedding.
package app.layout;

public class PdfFontEmbeddingOptions {
    // The document is the EditRange being saved (an excluded type, so Object here).
    public Object resolve(Object document, boolean flag) {
        return null;
    }
}
