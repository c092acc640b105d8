package app.codec;

/**
 * A tile a pattern is drawn from (HalftonePattern): made with the document context and the
 * pattern's matrix, it draws itself into its target and gives its size in device units.
 */
public abstract class RenderElement {
    public final DocumentContext context;
    public final Matrix2 matrix;
    public Object target;

    public RenderElement(DocumentContext context, Matrix2 matrix) {
        this.context = context;
        this.matrix = matrix;
    }

    public abstract void draw();

    public abstract int getWidth();

    public abstract int getHeight();
}
