package app.codec;

/**
 * A pattern paint that writes itself as a PDF pattern object: PdfDocumentWriter writes each named
 * pattern of the document's resources through it, after the objects and the catalog.
 */
public interface PatternObject {
    void write(PdfWriter output);
}
