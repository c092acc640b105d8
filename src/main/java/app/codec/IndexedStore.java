package app.codec;

import java.util.TreeMap;

/** Items by handle, in handle order; a handle may hold null (an empty slot). */
public final class IndexedStore<T> {
    private final TreeMap<Integer, T> items = new TreeMap<>();

    public IndexedStore(int capacity) {
    }

    /** Stores the item; when add is set, a handle already taken is refused. */
    public void put(int handle, T item, boolean add) {
        if (add && items.containsKey(handle)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        items.put(handle, item);
    }

    public T get(int handle) {
        return items.get(handle);
    }

    public boolean hasSlot(int handle) {
        return items.containsKey(handle);
    }

    public void remove(int handle) {
        items.remove(handle);
    }

    public int size() {
        return items.size();
    }
}
