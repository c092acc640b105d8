package app.layout;

/**
 * Reads property values by key from a property bag; a key the bag leaves unset is read through
 * its parents (PropertyBag.get).
 */
public abstract class ScopedLookup {
    public final PropertyBag props;

    protected ScopedLookup(PropertyBag props) {
        this.props = props;
    }

    /** The value of key in this scope, or null when no bag in it sets the key. */
    public final Object lookup(int key) {
        return this.props.get(key);
    }
}
