package app.codec;

/** A map from names to text values, in insertion order. */
public class PropertyNameMap extends NameTree<String> {
    public PropertyNameMap(int capacity) {
        super(capacity);
    }

    /** Sets the value; with add, a name already there is an error. */
    public void add(String name, String value, boolean add) {
        put(name, value, add);
    }
}
