package app.codec;

/**
 * An indirect object of the PDF being written: it belongs to a document context, gets an object number when
 * the document numbers its objects, and writes its own body.
 */
public abstract class PdfObject {
    public DocumentContext context;
    public int objectNumber;
    /** Where the object starts in the file, for the cross-reference section; set when it is written. */
    public long offset;

    public PdfObject(DocumentContext context) {
        this.context = context;
    }

    public abstract void writeTo(PdfWriter writer);

    /** Adds the objects this one refers to (none here) to the context. */
    public void resolveChildren(ResolveContext context) {
    }

    /** Gives this object its number in the context, then adds the objects it refers to. */
    public void register(ResolveContext context) {
        context.add(this);
        resolveChildren(context);
    }

    /** Writes this object as an indirect object, "12 0 obj", its body, "endobj", and keeps where it starts. */
    public void write(PdfWriter writer) {
        offset = writer.output.getPosition();
        writer.write(objectNumber + " 0 obj\r\n");
        writeTo(writer);
        writer.write("\r\nendobj\r\n");
    }

    /** The reference other objects write for this one, "12 0 R". */
    public String getReference() {
        return objectNumber + " 0 R";
    }
}
