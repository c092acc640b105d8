package app.codec;

/**
 * A named destination of a PDF document: PdfDocumentWriter writes each of the document's
 * destinations after its patterns and graphics states.
 */
public interface NamedDestination {
    void write(PdfWriter output);
}
