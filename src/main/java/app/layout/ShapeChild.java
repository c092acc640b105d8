package app.layout;

/**
 * An item of a custom geometry's child list (ShapeNode.children). ShapeNode.copy gives the copy
 * each item's own copy, so copies share no item.
 */
public class ShapeChild implements Cloneable {
    public ShapeChild copy() {
        try {
            return (ShapeChild) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
