package app.layout;

/**
 * A number kept as a property value: ShapeModel holds them under keys 8, 15 and 17 (getFill is
 * key 17, read through getValue), TextFrameLayout stores a percentage in one. deepCopy gives each
 * copy its own through copy.
 */
public final class NumberProperty implements Cloneable {
    public double value;

    public NumberProperty(double value) {
        this.value = value;
    }

    public final double getValue() {
        return value;
    }

    public final NumberProperty copy() {
        try {
            return (NumberProperty) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
