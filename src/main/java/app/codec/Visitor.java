package app.codec;

/**
 * Walks the leaves of a Node4 tree; containers hand the visitor on to each child in order.
 */
public interface Visitor {
    void visit(Node4 node);
}
