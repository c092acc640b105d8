package app.codec;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** A set in insertion order; map holds its members as keys, for callers that test or clear it directly. */
public class NodeSet<T> implements Iterable<T> {
    public final LinkedHashMap<T, Boolean> map = new LinkedHashMap<>();

    /** Adds the item; false when it was there already. */
    public boolean add(T item) { return map.put(item, Boolean.TRUE) == null; }

    public boolean contains(Object item) { return map.containsKey(item); }

    /** Removes the item; false when it was not there. */
    public boolean remove(Object item) { return map.remove(item) != null; }

    public int size() { return map.size(); }

    @Override
    public Iterator<T> iterator() { return map.keySet().iterator(); }
}
