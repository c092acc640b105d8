package app.layout;

import app.codec.IntMap;

public final class PropertyMap implements Cloneable {
    public IntMap<PropertyValue> values = new IntMap<>();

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
        for (int i = 0; i < this.values.size; i++) {
            PropertyValue value = this.values.valueAt(i);
            copy.values.put(this.values.keyAt(i), value.copy());
        }
        return copy;
    }

    public final PropertyValue valueAt(int i) {
        return this.values.valueAt(i);
    }
}
