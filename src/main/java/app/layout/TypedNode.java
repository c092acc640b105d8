/*
 * Element node of type 14, which ExpressionWalker.step never stops at. Visitors get
 * visitTypedNode, and shouldContinue decides whether traversal goes on.
 */
package app.layout;

public final class TypedNode extends IndexedElement {
    public TypedNode(BaseDocument editContext, int n, int n2) {
        super(editContext, n, n2);
    }

    @Override
    public final int getNodeType() {
        return 14;
    }

    @Override
    public final boolean acceptVisitor(NodeVisitor nodeVisitor) {
        return DocumentNode.shouldContinue(nodeVisitor.visitTypedNode(this));
    }
}
