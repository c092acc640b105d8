/*
 * Replaces each visited node with its children, which move up into the parent in their original
 * order, and then removes the node.
 */
package app.layout;

public final class DrainVisitor extends TypedNodeVisitor {
    @Override
    public final void visit(DocumentNode context) {
        ParentNode block = (ParentNode) context;
        // 把所有子节点依次移到本节点之前，然后删除本节点
        while (block.firstChild != null) {
            block.getParentNode().insertChildBefore(block.firstChild, block);
        }
        block.remove();
    }

    public DrainVisitor(int... types) {
        super(types);
    }
}
