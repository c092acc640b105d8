package app.doc.layout;

/**
 * Holds a property's two values (as a pair such as width and height), read when they are copied onto a
 * drawing's properties.
 */
public class PropertyHolder {
    public int primary;
    public int secondary;

    public PropertyHolder(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public int primaryValue() {
        return primary;
    }

    public int secondaryValue() {
        return secondary;
    }
}
