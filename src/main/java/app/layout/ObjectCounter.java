package app.layout;

import app.codec.CountMap;

public final class ObjectCounter {
    public CountMap<Object> counts = new CountMap<>();

    /**
     * Stores count + 1 only when CountMap.isPresent returns false for the looked-up count.
     * Otherwise it stores 1 with the flag set.
     */
    public final void increment(Object o) {
        int count = counts.get(o);
        if (!CountMap.isPresent(count)) {
            counts.put(o, count + 1, false);
        } else {
            counts.put(o, 1, true);
        }
    }
}
