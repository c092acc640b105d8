package app.codec;

/**
 * The cross-reference section of a PDF being written: "xref", one subsection from object 0 (the head of
 * the free list) with where each numbered object starts, then "trailer" and the trailer dictionary.
 */
public final class CrossReferenceSection {
    public final DocumentContext model;
    public final Encryption encryption;
    public final TrailerDictionary trailer;

    public CrossReferenceSection(DocumentContext model, Encryption encryption, TrailerDictionary trailer) {
        this.model = model;
        this.encryption = encryption;
        this.trailer = trailer;
    }

    public void write(PdfWriter writer) {
        writer.write("xref\r\n");
        writer.write("0 " + (writer.objects.size() + 1) + "\r\n");
        writer.write("0000000000 65535 f\r\n");
        for (PdfObject object : writer.objects) {
            writer.write(String.format("%010d 00000 n\r\n", object.offset));
        }
        writer.write("trailer\r\n");
        trailer.writeTo(writer);
        writer.write("\r\n");
    }
}
