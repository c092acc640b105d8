package app.layout;

/**
 * Wraps one node in a mutable field.
 */
public final class NodeRef {
    public ValueHolder4 node;

    public NodeRef(ValueHolder4 node) {
        this.node = node;
    }
}
