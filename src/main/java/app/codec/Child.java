package app.codec;

/**
 * The PDF writer of a document (PdfDocumentWriter.writer): made with the stream the file goes to and the
 * settings it is written with, it holds the state of the file being written.
 */
public final class Child {
    public final PdfContext context;

    public Child(OutputSink stream, DocumentSettings settings) {
        this.context = new PdfContext(stream, settings);
    }
}
