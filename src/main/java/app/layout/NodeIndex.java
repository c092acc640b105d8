package app.layout;

/**
 * A document's index of template nodes by node type (BaseLayoutNode looks up the node of its type to copy, null when
 * the index has none). The node is a LayoutNode: BaseLayoutNode hands it to LabelUtil.copyNodeTree(LayoutNode,
 * LayoutNode) and builds its NodeCopy from its context. This is the real type behind
 * src/main/java/app/layout/NodeIndex.java, which cannot name the excluded LayoutNode.
 */
public interface NodeIndex {
    LayoutNode getNode(int type);

    /** A new node of the type, read through its target as getSecondaryNode reads the NodeCopy it makes of an index node. */
    NodeCopy createNode(int type);
}
