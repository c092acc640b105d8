package app.layout;

/**
 * A header or footer story of a section (node type 4): holds block-level content like the body,
 * the nodes DocumentNode.getPositionKind places at block level (3 to 5).
 */
public final class DocumentPart extends StoryNode {
    /** Its header/footer kind (story type 6 to 11) is given by none of its creators yet, so the story type stays 0. */
    public DocumentPart(BaseDocument document) {
        super(document, 0);
    }

    @Override
    public int getNodeType() {
        return 4;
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
        return visitor.visitDocumentPartStart(this);
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return visitor.visitDocumentPartEnd(this);
    }
}
