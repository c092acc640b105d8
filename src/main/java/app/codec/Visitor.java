package app.codec;

/**
 * Walks the leaves of a SurfaceNode tree; containers hand the visitor on to each child in order.
 */
public interface Visitor {
    void visit(SurfaceNode node);
}
