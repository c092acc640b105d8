package app.layout;

import app.codec.DocumentStream2;
import app.codec.Rectangle;

/**
 * Bounds held for a stream of the render tree: the rectangle, the stream it belongs to, and
 * whether the rectangle was changed since it was taken.
 */
public class ValueHolder3 implements Cloneable {
    public Rectangle reference;
    public DocumentStream2 parent;
    public boolean modified;

    public ValueHolder3(Rectangle reference, DocumentStream2 parent) {
        this.reference = reference;
        this.parent = parent;
    }

    /** Replaces the bounds and marks them changed. */
    public void setReference(Rectangle reference) {
        this.reference = reference;
        this.modified = true;
    }

    /** No border by default. */
    public int getBorderWidth() {
        return 0;
    }

    /** A shallow copy of the same class. */
    public ValueHolder3 copy() {
        try {
            return (ValueHolder3) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
