package app.layout;

/**
 * The base of a shape's renderer that builds the shape's drawing (ImageShapeOp): made for a
 * shape, it gives the built result to the renderer's render step.
 */
public abstract class Visitor {
    public Shape shape;
    /** The shape's frame, a group frame (kind 12 is a Group's shape type), as NodeConverter takes its MathNode. */
    public MathNode context;

    public Visitor(Shape shape) {
        this.shape = shape;
        this.context = (MathNode) shape.parentFrame;
    }

    // Stand-in: how the shape's drawing is built is not written; it gives an empty drawing, which ImageShapeOp.render transforms and returns.
    public app.codec.DocumentSource buildResult(RenderParams params) {
        return new app.codec.DocumentSource();
    }
}
