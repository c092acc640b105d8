/*
 * Wraps one MathArgument in a mutable object so that callers can share the wrapper and reassign
 * the node it holds.
 */
package app.layout;

public final class NodeRef {
    public MathArgument node;

    public NodeRef(MathArgument node) {
        this.node = node;
    }
}
