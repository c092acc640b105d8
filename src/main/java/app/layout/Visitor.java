package app.layout;

/**
 * The base of a shape's renderer that builds the shape's drawing (ImageShapeOp): made for a
 * shape, it gives the built result to the renderer's render step.
 */
public abstract class Visitor {
    public Shape shape;

    public Visitor(Shape shape) {
        this.shape = shape;
    }

    // Stand-in: how the shape's drawing is built is not written; it gives an empty drawing, which ImageShapeOp.render transforms and returns.
    public app.codec.DocumentSource buildResult(RenderParams params) {
        return new app.codec.DocumentSource();
    }
}
