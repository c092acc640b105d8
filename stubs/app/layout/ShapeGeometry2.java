package app.layout;

/**
 * Stand-in for the base of the DrawingML shape renderers TextFrameLayout extends (it draws a shape's
 * text frame; the base prepares the shape's geometry and emits the drawn content through the
 * writer). Rendering shape geometry is a whole renderer, larger than its one caller, so this
 * stand-in keeps only the constructor, prepare() and emit(writer, content, boolean), and prepares and
 * emits nothing; the writer is the written LayoutContextWriter TextFrameLayout reads from LayoutContext.writer. It sits on StorageRoot, the DrawingML shape renderers' base (PieLabelLayout,
 * which renders the same TextFrame, extends it), whose getScale(Shape) TextFrameLayout calls.
 */
public abstract class ShapeGeometry2 extends StorageRoot {
    public ShapeGeometry2(TextFrame frame) {
        super(frame);
    }

    public void prepare() {
    }

    // Stand-in: emits the drawn content through the writer (TextFrameLayout.layoutFrame); no shape geometry is drawn here, so nothing is emitted.
    public void emit(LayoutContextWriter writer, app.codec.DocumentSource content, boolean flag) {
    }
}
