package app.layout;

/**
 * The main story of a section (node type 3): holds the section's block-level content, the nodes
 * DocumentNode.getPositionKind places at block level (3 to 5).
 */
public final class BodyNode extends StoryNode {
    public BodyNode(BaseDocument document) {
        super(document, 1);
    }

    /** The story's child nodes (ParentNode.childNodes, the one child-list getter). */
    public ChildList<DocumentNode> getChildren() {
        return childNodes();
    }

    @Override
    public int getNodeType() {
        return 3;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    @Override
    public boolean canAcceptChild(DocumentNode node) {
        int kind = node.getPositionKind();
        return kind >= 3 && kind <= 5;
    }

    @Override
    public int beforeVisit(NodeVisitor visitor) {
        return visitor.visitBodyStart(this);
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return visitor.visitBodyEnd(this);
    }

    /** The first paragraph directly in the body (as CellNode's for a cell); null when it holds none. */
    public ElementContext getFirstParagraph() {
        return (ElementContext) findChild(8, 0, false);
    }

    /** The first table directly in the body (node type 5, as getFirstParagraph finds type 8); null when it holds none. */
    public TableNode getFirstTable() {
        return (TableNode) findChild(5, 0, false);
    }

    /** The body's last block (its last child, as ShapeContainer.lastBlock gives it); null when it is empty. */
    public ParentNode getLastBlock() {
        return (ParentNode) lastChild;
    }

    /** The body's last node in document order: its last child, then that child's last child, while there is one. */
    public DocumentNode getLastDescendant() {
        DocumentNode node = this;
        while (node.isComposite() && ((ParentNode) node).lastChild != null)
            node = ((ParentNode) node).lastChild;
        return node;
    }

    /** Whether the body holds nothing but blank children (DrawingWriter2: a blank first section takes the inserted section's format). */
    public boolean isBlank() {
        return getFirstNonBlankChild() == null;
    }
}
