package app.codec;

public final class OutlineTreeBuilder {
    public DocumentContext context;
    public OutlineCursor cursor;

    public OutlineNode root;

    /**
     * Initializes a new instance of the OutlineTreeBuilder class with the specified document context.
     */
    public OutlineTreeBuilder(DocumentContext dc) {
        context = dc;
        // The cursor is rooted at the document's outlines, and isEmpty reads only that root's
        // children.
        cursor = new OutlineCursor(dc.document.outlines);
    }

    /**
     * Returns whether the outline tree has no entries below its root.
     */
    public final boolean isEmpty() {
        return cursor.root.children.size() == 0;
    }

    /**
     * Recursively builds an outline tree structure starting from the specified tree node and its descendants.
     */
    public final OutlineNode buildTree(TreeNode<Outline> node, boolean isRoot) {
        // Recursion depth equals the depth of the tree, and children are linked in iteration
        // order.
        OutlineNode outlineNode = new OutlineNode(context, node.value, node.depth, isRoot);
        for (TreeNode<Outline> child : node.children) {
            OutlineNode childNode = buildTree(child, false);

            // The first child sets firstChild once; each later child is chained after the previous
            // lastChild in both directions.
            if (outlineNode.firstChild == null)
                outlineNode.firstChild = childNode;
            else {
                OutlineNode lastChild = outlineNode.lastChild;
                lastChild.nextSibling = childNode;
                childNode.previousSibling = lastChild;
            }
            outlineNode.lastChild = childNode;

            // Every child gets its parent link, while the returned root keeps whatever parent
            // OutlineNode gives it.
            childNode.parent = (outlineNode);
        }
        return outlineNode;
    }
}
