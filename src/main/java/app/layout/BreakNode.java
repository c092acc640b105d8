package app.layout;

/**
 * A leaf node of the document for a break: the visitor is told of it through visitBreak.
 * Its kinds are its subclasses.
 */
public abstract class BreakNode extends DocumentNode {
    public BreakNode(BaseDocument document) {
        super(document);
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitBreak(this));
    }
}
