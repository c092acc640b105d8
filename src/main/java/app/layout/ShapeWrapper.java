/*
 * An ElementBase constructed with 61443 whose shape is read from its first child container.
 */
package app.layout;

public class ShapeWrapper extends ElementBase {

    public final ShapeRecord getShape() {
        return ((ElementContainer) children.get(0)).getChild();
    }

    public ShapeWrapper() {
        super(61443);
    }
}
