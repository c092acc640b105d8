package app.layout;

import app.codec.IntMap;
import java.util.function.IntFunction;

public final class PropertyMap implements Cloneable {
    public IntMap<PropertyValue> values = new IntMap<>();
    /** The value a key has while none is set; null when the map has no defaults. */
    public IntFunction<Object> defaults;

    public PropertyMap() {
    }

    public PropertyMap(IntFunction<Object> defaults) {
        this.defaults = defaults;
    }

    /**
     * The value set under key, else its default. A default object (not a number, flag or string)
     * is stored on first use, so changes made to it stay in the map.
     */
    public final Object get(int key) {
        PropertyValue value = this.values.get(key);
        if (value != null) {
            return value.value;
        }
        Object fallback = this.defaults != null ? this.defaults.apply(key) : null;
        if (fallback != null && !(fallback instanceof Number || fallback instanceof Boolean || fallback instanceof String)) {
            set(key, fallback);
        }
        return fallback;
    }

    /** The value set under key, null when none is set (no default). */
    public final Object getDirect(int key) {
        PropertyValue value = this.values.get(key);
        return value != null ? value.value : null;
    }

    public final void set(int key, Object value) {
        this.values.put(key, new PropertyValue(value));
    }

    /**
     * clone is shallow, so values is replaced with a new map holding a copy of each value. The
     * catch cannot run since the class implements Cloneable.
     */
    public final PropertyMap copy() {
        PropertyMap copy;
        try {
            copy = (PropertyMap) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.values = new IntMap<>();
        for (int i = 0; i < this.values.size(); i++) {
            PropertyValue value = this.values.valueAt(i);
            copy.values.put(this.values.keyAt(i), value.copy());
        }
        return copy;
    }

    public final PropertyValue valueAt(int i) {
        return this.values.valueAt(i);
    }
}
