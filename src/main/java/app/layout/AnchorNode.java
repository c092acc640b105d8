package app.layout;

/**
 * A leaf node of the document for an anchor: the visitor is told of it through visitAnchor.
 * Its kinds are its subclasses.
 */
public abstract class AnchorNode extends DocumentNode {
    public AnchorNode(BaseDocument document) {
        super(document);
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitAnchor(this));
    }
}
