package app.codec;

/**
 * A stream of the PDF being written: its body is written as PDF syntax through writer into output. A stream
 * with entries of its own beyond /Length writes them in write; one whose body is data rather than drawing
 * puts it into output in dispose.
 */
public class ContentStream {
    public DocumentContext context;
    public final ByteAccumulator output = new ByteAccumulator(0);
    public final PdfWriter writer = new PdfWriter(output);

    public ContentStream(DocumentContext context) {
        this.context = context;
    }

    public void write(PdfWriter writer) {
    }

    public void dispose() {
    }
}
