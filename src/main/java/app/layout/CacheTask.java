package app.layout;

/**
 * The adapter a layout node makes for itself on request (LayoutNode5.createAdapter makes it once with the node and keeps it; a copy of the node gets its own):
 * a layout root of its own whose children are the node's child spans (LayoutNode5.isClipped walks them, LabelUtil.copyNodeTree copies them into a copy's adapter).
 * It shares the node's layout context.
 */
public final class CacheTask extends LayoutNode {
    public final LayoutNode5 node;

    public CacheTask(LayoutNode5 node) {
        super(node.getContext());
        this.node = node;
    }

    // Stand-in: no file gives the display type (story type) of a node's adapter; 0, as NodeCopy.
    @Override
    public int getDisplayType() {
        return 0;
    }
}
