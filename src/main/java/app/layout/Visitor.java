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

    public abstract app.codec.DocumentSource buildResult(RenderParams params);
}
