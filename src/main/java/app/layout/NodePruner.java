/*
 * Filters document nodes: certain node types and non-inline drawings are dropped, and with deep
 * pruning their descendants are filtered the same way.
 */
package app.layout;

public final class NodePruner implements ValueCombiner {
    /**
     * The excluded types are 11, 12, 19, 20, 31 and 32. A drawing is judged by its outermost
     * drawing ancestor, cast to Shape, so a node nested in a floating shape is dropped too.
     */
    public static DocumentNode pruneNode(DocumentNode documentNode, boolean z) {
        int nodeType = documentNode.getNodeType();
        boolean excluded = nodeType == 11 || nodeType == 12 || nodeType == 19 || nodeType == 20 || nodeType == 31 || nodeType == 32;
        if (!excluded && MathUtil.isDrawingNode(documentNode)) {
            DocumentNode topmost = documentNode;
            while (topmost.getParentNode() != null && MathUtil.isDrawingNode(topmost.getParentNode())) {
                topmost = topmost.getParentNode();
            }
            if (!((Shape) topmost).isInline()) {
                excluded = true;
            }
        }
        if (excluded) {
            return null;
        }
        if (z && documentNode.isComposite()) {
            DocumentNode child = ((ParentNode) documentNode).firstChild;
            while (child != null) {
                // The next sibling is read before removal, so removing the child does not cut the
                // walk short.
                DocumentNode next = child.nextSibling;
                if (pruneNode(child, true) == null) {
                    child.remove();
                }
                child = next;
            }
        }
        return documentNode;
    }

    @Override
    public final DocumentNode combine(DocumentNode documentNode, DocumentNode documentNode2, boolean z, MergeListener mergeListener) {
        return pruneNode(documentNode2, z);
    }
}
