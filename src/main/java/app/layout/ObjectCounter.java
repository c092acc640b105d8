package app.layout;

import app.codec.CountMap;

public final class ObjectCounter {
    public CountMap<Object> counts = new CountMap<>();

    /**
     * A key already counted gets count + 1; a new key is added with 1.
     */
    public final void increment(Object o) {
        int count = counts.get(o);
        if (CountMap.isPresent(count)) {
            counts.put(o, count + 1, false);
        } else {
            counts.put(o, 1, true);
        }
    }
}
