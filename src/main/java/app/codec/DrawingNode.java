package app.codec;

/**
 * The base of every node of a drawing tree (groups, paths, text runs, pictures): a node takes a
 * visitor, which it hands to the visitor's step for its kind, and gives a copy of itself.
 */
public abstract class DrawingNode implements Cloneable {
    /** Callers holding a NodeVisitor land here; the node's own accept picks the visitor's step. */
    public void accept(NodeVisitor visitor) {
        accept((Object) visitor);
    }

    /** A node of no kind of its own shows nothing to a visitor. */
    public Object accept(Object visitor) {
        return null;
    }

    /** A shallow copy: the copy shares the members the node refers to. */
    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
