package app.layout;

/**
 * A leaf node of the document for a symbol character: the visitor is told of it through visitSymbol.
 * Its kinds are its subclasses.
 */
public abstract class SymbolNode extends DocumentNode {
    public SymbolNode(BaseDocument document) {
        super(document);
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return DocumentNode.shouldContinue(visitor.visitSymbol(this));
    }
}
