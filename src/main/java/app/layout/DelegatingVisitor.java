/*
 * Forwards element and table visits to a replaceable delegate visitor. When the delegate is null
 * both visits do nothing, and start never reaches the delegate.
 */
package app.layout;

public final class DelegatingVisitor extends NodeVisitor {
    /**
     * Public and reassignable; setting it to null turns this visitor into a no-op.
     */
    public NodeVisitor delegate;

    @Override
    public final void start() {
    }

    @Override
    public final void visitElement(ElementContext elementContext, TraversalState traversalState) {
        NodeVisitor nodeVisitor = this.delegate;
        if (nodeVisitor != null) {
            nodeVisitor.visitElement(elementContext, traversalState);
        }
    }

    @Override
    public final void visitTable(TableNode tableNode, TraversalState traversalState) {
        NodeVisitor nodeVisitor = this.delegate;
        if (nodeVisitor != null) {
            nodeVisitor.visitTable(tableNode, traversalState);
        }
    }

    public DelegatingVisitor(NodeVisitor nodeVisitor) {
        this.delegate = nodeVisitor;
    }
}
