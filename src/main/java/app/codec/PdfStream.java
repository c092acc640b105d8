package app.codec;

/**
 * A stream object: prepare() fills data, then the dictionary (/Subtype when the stream has one, /Length and
 * the stream's own entries from writeParams) is written, followed by the data between stream and endstream.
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

    @Override
    public void writeTo(PdfWriter writer) {
        prepare();
        writer.write("<<");
        if (getSubtype() != null) {
            writer.writeEntry("/Subtype", getSubtype());
        }
        writer.writeIntEntry("/Length", (int) data.length());
        writeParams(writer);
        writer.write(">>");
        writer.write("\r\nstream\r\n");
        writer.output.write(data.toArray(), 0, (int) data.length());
        writer.write("\r\nendstream");
    }
}
