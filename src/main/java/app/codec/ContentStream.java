package app.codec;

/** A stream of the PDF being written: its body is written as PDF syntax through writer into output. */
public class ContentStream {
    public DocumentContext context;
    public final ByteAccumulator output = new ByteAccumulator(0);
    public final PdfWriter writer = new PdfWriter(output);

    public ContentStream(DocumentContext context) {
        this.context = context;
    }
}
