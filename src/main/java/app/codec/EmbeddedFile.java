package app.codec;

/**
 * A file embedded in a PDF document: PdfDocumentWriter writes each embedded file's stream after
 * the destinations. The stream has no name in the callers; here it is an EmbeddedFile.Stream.
 */
public final class EmbeddedFile {
    public Stream stream;

    /** The file's stream object, which writes itself to the PDF output. */
    public interface Stream {
        void write(PdfWriter output);
    }
}
