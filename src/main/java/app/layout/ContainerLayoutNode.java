package app.layout;

/**
 * A layout node that holds other layout nodes: the frames in a container's slot 2 (walked by
 * nextFrame, as BaseLayoutNode orders them), and the node that owns the body's sections, reached
 * one by one through its item cursor (DocumentLayout.getTextRange). Chart and run properties of a
 * layout request apply only to such nodes (LayoutNode.buildLayout).
 */
public abstract class ContainerLayoutNode extends LayoutNode {

    /** The cursor over the sections this node holds. */
    public ItemCursor itemCursor;

    public ContainerLayoutNode(DocumentLayouter ctx) {
        super(ctx);
    }

    /** The node's style; a line-number label takes its text style from it (TextLineRenderer.begin). */
    // Stand-in: no file keeps a container's style; a fresh empty one.
    public ContainerNodeStyle getStyle() {
        return new ContainerNodeStyle();
    }
}
