// Stand-in: a PDF shading pattern (BrushWriter makes one for an opaque shading, NamedPattern.create one for a shape with a transform, and names it as a pattern); writing the shading into the document is an exporter no caller shows (neutral results: what it is made from is only kept).
package app.codec;

public final class ShadingPattern extends PdfObject implements PatternObject {
    public final Drawable paint;
    public final Rectangle bounds;
    public final Matrix2 matrix;

    public ShadingPattern(DocumentContext context, Drawable paint, Matrix2 matrix) {
        this(context, paint, null, matrix);
    }

    public ShadingPattern(DocumentContext context, Drawable paint, Rectangle bounds, Matrix2 matrix) {
        super(context);
        this.paint = paint;
        this.bounds = bounds;
        this.matrix = matrix;
    }

    // Stand-in: nothing is written (see the note at the top).
    @Override
    public void writeTo(PdfWriter writer) {
    }

    // Stand-in: whether the shading was made from the drawable under the transform is not worked out; none is reused.
    @Override
    public boolean matches(Drawable drawable, Matrix2 transform) {
        return false;
    }
}
