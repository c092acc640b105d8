package app.layout;

/**
 * The size settings a property bag keeps under one key (PropertyBag key 9); a bag's copy gets its
 * own duplicate of them.
 */
public class ShapeSize implements Cloneable {
    public ShapeSize duplicate() {
        try {
            return (ShapeSize) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
