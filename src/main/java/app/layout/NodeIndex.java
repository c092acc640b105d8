package app.layout;

/** A document's index of template nodes by node type (BaseLayoutNode looks up the node of its type to copy, null when the index has none). */
public interface NodeIndex {
    TextNode getNode(int type);
}
