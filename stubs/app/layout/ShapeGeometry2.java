package app.layout;

/**
 * Stand-in for the base of the DrawingML shape renderers FrameLayout2 extends (it draws a shape's
 * text frame; the base prepares the shape's geometry and emits the drawn content through the
 * writer). Rendering shape geometry is a whole renderer, larger than its one caller, so this
 * stand-in keeps only the constructor and prepare(), and prepares nothing. emit(writer, content,
 * boolean) is left out: the writer's type is not given (FrameLayout2 reads it from a LayoutContext
 * field no file has). It sits on StorageRoot, the DrawingML shape renderers' base (PieLabelLayout,
 * which renders the same TextFrame, extends it), whose getScale(Shape) FrameLayout2 calls.
 */
public abstract class ShapeGeometry2 extends StorageRoot {
    public ShapeGeometry2(TextFrame frame) {
        super(frame);
    }

    public void prepare() {
    }
}
