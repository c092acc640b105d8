package app.layout;

/**
 * The base of a shape's renderer that builds the shape's drawing (ImageShapeOp): made for a
 * shape, it gives the built result to the renderer's render step.
 */
public abstract class Visitor {
    public Shape shape;
    /** The shape's frame, a group frame (kind 12 is a Group's shape type), as NodeConverter takes its MathNode. */
    public MathNode context;
    /** The owner of the shape's renderer, whose drawing options ImageShapeOp copies into its own parameters. */
    // Stand-in: no file shows who owns a shape's renderer (DrawingWriter2.createRenderer makes it for the shape alone);
    // an owner holding empty options, so ImageShapeOp draws with an empty copy.
    public final Owner owner = new Owner();

    public Visitor(Shape shape) {
        this.shape = shape;
        this.context = (MathNode) shape.parentFrame;
    }

    // Stand-in: how the shape's drawing is built is not written; it gives an empty drawing, which ImageShapeOp.render transforms and returns.
    public app.codec.DocumentSource buildResult(RenderParams params) {
        return new app.codec.DocumentSource();
    }

    /** The owner of a renderer: the options it draws with. */
    public static final class Owner {
        public final Options options = new Options();

        public Options getOptions() {
            return this.options;
        }
    }

    /** The drawing options a renderer's own parameters take a copy of (RenderParams.options). */
    public static final class Options {
        // Stand-in: the options hold nothing, so a copy is a fresh empty one.
        public Options copy() {
            return new Options();
        }
    }
}
