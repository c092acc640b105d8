package app.layout;

/**
 * The wrapper RenderNodeCache keeps for a list (ShapeState): one per list definition, built for the
 * first list of that definition that is asked for.
 */
public final class RenderNode {
    public ShapeState state;

    public RenderNode(ShapeState state) {
        this.state = state;
    }
}
