package app.codec;

/**
 * A pattern paint that writes itself as a PDF pattern object: PdfDocumentWriter writes each named
 * pattern of the document's resources through it, after the objects and the catalog. It is what a
 * NamedPattern names (its target), and BrushWriter reuses a registered one that matches the
 * drawable it is about to paint.
 */
public interface PatternObject {
    void write(PdfWriter output);

    /** Whether this pattern was made from the drawable under the transform, so it can be reused. */
    boolean matches(Drawable drawable, Matrix2 transform);
}
