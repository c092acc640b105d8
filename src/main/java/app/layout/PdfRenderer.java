// Stand-in: the renderer of a document's pages into PDF content; it renders nothing here (neutral results: render(params) gives null, render() an empty content tree).
package app.layout;

import app.codec.ContentTree;
import app.codec.DocumentStream2;

/**
 * The renderer PdfDocumentWriter.createHandler makes and keeps in its renderer field; the
 * handler it returns (a LineBuilder) is made with it, and finish() renders through it.
 */
public final class PdfRenderer implements Renderer {
    @Override
    public DocumentStream2 render(RenderParams params) {
        return null;
    }

    /** The content tree of the document's pages (PdfDocumentWriter.finish keeps it as the PDF content); an empty tree here. */
    public ContentTree render() {
        return new ContentTree();
    }
}
