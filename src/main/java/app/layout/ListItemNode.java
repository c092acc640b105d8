package app.layout;

public class ListItemNode extends StoryNode
{
    public ListItemNode(final BaseDocument context, final int kind)
    {
        // The kind is stored encoded, and getKind decodes it.
        super(context, NodeKinds.encodeKind(kind));
    }

    @Override
    public boolean accept(final NodeVisitor visitor)
    {
        // Visiting goes only through the children.
        return this.visitChildren(visitor);
    }

    public boolean isAttached() { return !this.isDetached(); }

    /**
     * True always attaches. False detaches only when currently attached, using this node's anchor.
     */
    public void setVisible(final boolean visible)
    {
        if (visible)
        {
            this.attach();
        }
        else if (!this.isDetached())
        {
            this.detach(new ElementContext(this.getDocument()), anchor, true);
        }
    }

    @Override
    public int getNodeType()
    {
        return 4;
    }

    @Override
    public final int beforeVisit(final NodeVisitor visitor) { return visitor.visitListItemStart(this); }

    @Override
    public final int afterVisit(final NodeVisitor visitor) { return visitor.visitListItemEnd(this); }

    /**
     * Kinds 0, 1 and 4 count as ordered.
     */
    public boolean isOrdered()
    {
        return (this.getKind() == 1) || (this.getKind() == 4)
            || (this.getKind() == 0)
            ;
    }

    public int getKind() { return NodeKinds.decodeKind(this.storyType); }

    /** In a walk over the tree the header/footer is visited as every composite node is: start, children, end. */
    @Override
    public boolean acceptVisitor(final NodeVisitor visitor) { return super.accept(visitor); }

    /** Holds block-level content, as the body does (position kinds 3 to 5). */
    @Override
    public boolean canAcceptChild(final DocumentNode node)
    {
        final int kind = node.getPositionKind();
        return kind >= 3 && kind <= 5;
    }

    /** The shapes (node type 18) anywhere in the header/footer. */
    public SeriesList getSeries() { return new SeriesList(this); }
}
