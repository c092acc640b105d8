package app.layout;

/** The root layout node of a frame's content (FieldConverter, display type 5: its owner span becomes the field parent). */
public abstract class FrameLayout extends LayoutNode {
    /** The span that owns this frame. */
    public Span2 ownerSpan;

    public FrameLayout(DocumentLayouter ctx) {
        super(ctx);
    }
}
