package app.layout;

/**
 * A composite node that marks a region of the document: the visitor is told when its walk enters
 * the region (visitRegionStart) and leaves it (visitRegionEnd), its children visited in between.
 * The kinds of region are its subclasses.
 */
public abstract class RegionNode extends ParentNode<DocumentNode> {
    public RegionNode(BaseDocument document) {
        super(document);
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    @Override
    public int beforeVisit(NodeVisitor visitor) {
        return visitor.visitRegionStart(this);
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return visitor.visitRegionEnd(this);
    }
}
