package app.codec;

/**
 * The length of an embedded font program before any filter (/Length1 of a /FontFile2 stream), also kept as
 * an indirect number object of its own.
 */
public class FontProgramLength extends PdfObject {
    public int originalLength;

    public FontProgramLength(DocumentContext context) {
        super(context);
    }

    public String getOriginalLength() {
        return Integer.toString(originalLength);
    }

    @Override
    public void writeTo(PdfWriter writer) {
        writer.write(getOriginalLength());
    }
}
