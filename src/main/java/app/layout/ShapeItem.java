package app.layout;

/**
 * An item of a shape tree (ShapeGroup is the group kind): its properties, a copy, and a visit by a
 * ShapeVisitor (a group is visited before its children).
 */
public abstract class ShapeItem implements Cloneable {
    public PropertySet2 properties;

    /** A shallow copy; a group copies its children itself. */
    public ShapeItem copy() {
        try {
            return (ShapeItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands this item to the visitor. */
    public void accept(ShapeVisitor visitor) {
        visitor.visit(this);
    }
}
