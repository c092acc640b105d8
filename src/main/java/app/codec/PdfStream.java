package app.codec;

/**
 * A stream object: prepare() fills data when the stream is registered (before anything is written), then the
 * dictionary (/Length and the stream's own entries from writeParams) is written, followed by the data between
 * stream and endstream. getSubtype names the key a font descriptor points at a font file stream under.
 */
public abstract class PdfStream extends PdfObject {
    public final ByteAccumulator data = new ByteAccumulator(0);

    protected PdfStream(DocumentContext context) {
        super(context);
    }

    public abstract void prepare();

    public void writeParams(PdfWriter writer) {
    }

    public String getSubtype() {
        return null;
    }

    /** The entry a font descriptor points at this font file stream with, "/FontFile2 12 0 R". */
    public void writeReference(PdfWriter writer) {
        writer.writeEntry(getSubtype(), getReference());
    }

    @Override
    public void resolveChildren(ResolveContext context) {
        prepare();
    }

    @Override
    public void writeTo(PdfWriter writer) {
        writer.write("<<");
        writer.writeIntEntry("/Length", (int) data.length());
        writeParams(writer);
        writer.write(">>");
        writer.write("\r\nstream\r\n");
        writer.output.write(data.toArray(), 0, (int) data.length());
        writer.write("\r\nendstream");
    }
}
