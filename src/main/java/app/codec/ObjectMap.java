package app.codec;

import java.util.LinkedHashMap;

/** Values by name, in the order they were put. */
public class ObjectMap<T> extends LinkedHashMap<String, T> {
    public ObjectMap(int capacity) {
        super(capacity);
    }
}
