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

    // Stand-in: a table part's cell (null for one the cursor skips) joins the border box DrawingWriter2 gathers for the
    // table, with the flag for the row's child frames; the box painter (BoxBuilder) gathers nothing yet, so nothing is added.
    public static void addCell(BoxBuilder builder, TableCell cell, boolean useRowChildFrames) {
    }
}
