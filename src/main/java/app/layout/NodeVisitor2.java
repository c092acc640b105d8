package app.layout;

/**
 * Represents a class whose subclasses
 * are used to traverse document trees.
 */
public abstract class NodeVisitor2 {
    /**
     * Called when visiting a node in a tree.
     *
     * @param node A reference to the document tree node being visited.
     */
    public abstract void visit(OutputContext node);
}
