package app.layout;

/**
 * The handler of a document a converter makes (DocumentConverter.createHandler): PdfDocumentWriter
 * makes one with its PDF renderer and the flag false. It holds both as given.
 */
public class LineBuilder {
    public final PdfRenderer renderer;
    public final boolean flag;

    public LineBuilder(PdfRenderer renderer, boolean flag) {
        this.renderer = renderer;
        this.flag = flag;
    }
}
