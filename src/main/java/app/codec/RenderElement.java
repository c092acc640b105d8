package app.codec;

/**
 * A tile a pattern is drawn from (HalftonePattern): made with the document context and the
 * pattern's matrix, it draws itself into its target and gives its size in device units. It is the
 * pattern a NamedPattern names (BrushWriter hands a HalftonePattern to one).
 */
public abstract class RenderElement extends PdfPattern {
    public final Matrix2 matrix;
    public Object target;

    public RenderElement(DocumentContext context, Matrix2 matrix) {
        super(context);
        this.matrix = matrix;
    }

    public abstract void draw();

    public abstract int getWidth();

    public abstract int getHeight();
}
