package app.layout;

import app.codec.IntMap;

/**
 * The attributes of a chart part by slot number; a copy holds the same values in its own table.
 */
public class AttributeStore extends IntMap<Object> {
    public final AttributeStore copy() {
        AttributeStore copy = new AttributeStore();
        for (int i = 0; i < size(); i++) {
            copy.put(keyAt(i), valueAt(i));
        }
        return copy;
    }
}
