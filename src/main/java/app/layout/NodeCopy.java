package app.layout;

// Stand-in: type of the copy BaseLayoutNode.getSecondaryNode makes of an index node (new NodeCopy(base.context, type), filled by LabelUtil.copyNodeTree, read through .target); written from that caller.
public final class NodeCopy extends LayoutNode {
    public int type;
    public Object target;

    public NodeCopy(Object context, int type) {
        super((DocumentLayouter) context);
        this.type = type;
    }

    // Stand-in: no file gives the display type of a copy.
    @Override
    public int getDisplayType() {
        return 0;
    }
}
