package app.layout;

public final class FrameBorderHandler extends DecorationHandler
{
    // <editor-fold desc="Init">
    public FrameBorderHandler(DocumentLayouter layoutContext)
    {
        super(layoutContext);
    }

    // </editor-fold>

    // <editor-fold desc="Base Overrides">
    @Override
    public final int getKind()
    {
        return 3;
    }

    @Override
    public final boolean isFlowing()
    {
        return false;
    }

    @Override
    public final BaseLayoutNode getOrCreateBorder(LayoutNode4 node, boolean create)
    {
        // A border is built only when none exists and create is true. Otherwise the current border
        // is returned, which may be null.
        if (node.endDecoration == null && create)
        {
            BaseLayoutNode border = new BorderNode();
            if (node.endDecoration != null)
                node.endDecoration.setOwner(null);
            border.setParentLink(node);

            node.endDecoration = border;
            BaseLayoutNode[] range = createSegments(node);
            // Links the new border into the segment range built for this node.
            linkNodes(range[0], range[1], node.endDecoration, false);
        }
        return node.endDecoration;
    }

    @Override
    public final void clearBorder(LayoutNode4 node)
    {
        // Clears the border's owner before dropping the reference, so the border no longer points
        // back at this node.
        if (node.endDecoration != null)
            node.endDecoration.setOwner(null);
        node.endDecoration = null;
    }


    // </editor-fold>

    // Stand-in: the segment range built for a node's border (two ends) is not written.
    private static BaseLayoutNode[] createSegments(LayoutNode4 node) { return null; }

    // Stand-in: linking a border node into a segment range is not written.
    private static void linkNodes(BaseLayoutNode first, BaseLayoutNode last, BaseLayoutNode border, boolean before) { }
}
