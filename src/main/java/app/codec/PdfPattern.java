package app.codec;

/**
 * A pattern object of the PDF being written, which a page resource names (NamedPattern.target): a tile drawn
 * from content (RenderElement, HalftonePattern) or a shading (ShadingPattern). NamedPattern calls it PatternPaint,
 * the name the gradient brush goes by everywhere else; it is a PdfObject (NamedPattern gives its reference).
 */
public abstract class PdfPattern extends PdfObject implements PatternObject {
    public PdfPattern(DocumentContext context) {
        super(context);
    }

    // Stand-in: the pattern already written matches the drawable under the transform (BrushWriter reuses it then); none does yet.
    public boolean matches(Drawable drawable, Matrix2 transform) {
        return false;
    }

    // Stand-in: no caller shows the pattern's dictionary or content, so nothing is written for it.
    @Override
    public void writeTo(PdfWriter writer) {
    }
}
