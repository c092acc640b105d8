package app.codec;

/**
 * A tile a pattern is drawn from (HalftonePattern): a PDF pattern object made with the document
 * context and the pattern's matrix, it draws itself into its target and gives its size in device
 * units.
 */
public abstract class RenderElement extends PdfObject implements PatternObject {
    public final Matrix2 matrix;
    public Object target;

    public RenderElement(DocumentContext context, Matrix2 matrix) {
        super(context);
        this.matrix = matrix;
    }

    public abstract void draw();

    public abstract int getWidth();

    public abstract int getHeight();

    // Stand-in: writing the tile into the document as a pattern is an exporter no caller shows; nothing is written.
    @Override
    public void writeTo(PdfWriter writer) {
    }

    // Stand-in: the tile keeps only what it draws, not the drawable it was made from, so none is reused.
    @Override
    public boolean matches(Drawable drawable, Matrix2 transform) {
        return false;
    }
}
