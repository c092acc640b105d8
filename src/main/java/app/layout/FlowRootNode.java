package app.layout;

public final class FlowRootNode extends LaidOutTextNode {
    /**
     * Passes null as the second argument to the base constructor.
     */
    public FlowRootNode(Part node) {
        super(node, null);
    }

    /**
     * Double dispatch, so visitors reach the FlowRootNode overload.
     */
    /** The x of the packed position. */
    public final float getLeft() {
        return Float.intBitsToFloat((int) position);
    }

    @Override
    public final void accept(LayoutVisitor visitor) {
        visitor.visitFlowRoot(this);
    }

    // Stand-in: the check box's size (TextLineRenderer draws the box from it).
    public float getSize() { return 0f; }
}
