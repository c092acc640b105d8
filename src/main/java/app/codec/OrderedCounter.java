package app.codec;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** A dictionary from names to values in insertion order; built with true it ignores the case of names. */
public class OrderedCounter<T> implements Iterable<Map.Entry<String, T>> {
    private final boolean ignoreCase;
    private final LinkedHashMap<String, T> map = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> names = new LinkedHashMap<>();

    public OrderedCounter() { this(false); }

    public OrderedCounter(boolean ignoreCase) { this.ignoreCase = ignoreCase; }

    private String key(String name) { return ignoreCase && name != null ? name.toLowerCase(Locale.ROOT) : name; }

    public T get(String name) { return map.get(key(name)); }

    public boolean containsKey(String name) { return map.containsKey(key(name)); }

    public void put(String name, T value) {
        map.put(key(name), value);
        names.putIfAbsent(key(name), name);
    }

    /** Adds a new name; a name already there is an error. */
    public void add(String name, T value) {
        if (containsKey(name)) throw new IllegalArgumentException("An item with the same key has already been added.");
        put(name, value);
    }

    public boolean remove(String name) {
        names.remove(key(name));
        return map.remove(key(name)) != null;
    }

    /** Position of the name in insertion order, -1 when absent. */
    public int indexOfKey(String name) {
        int i = 0;
        String k = key(name);
        for (String s : map.keySet()) {
            if (java.util.Objects.equals(s, k)) return i;
            i++;
        }
        return -1;
    }

    public int size() { return map.size(); }

    /** The values in insertion order. */
    public java.util.Collection<T> values() { return map.values(); }

    /** The values in insertion order, as a list of their own. */
    public java.util.List<T> asList() { return new java.util.ArrayList<>(map.values()); }

    public void clear() {
        map.clear();
        names.clear();
    }

    @Override
    public Iterator<Map.Entry<String, T>> iterator() {
        LinkedHashMap<String, T> out = new LinkedHashMap<>();
        for (Map.Entry<String, T> e : map.entrySet()) out.put(names.get(e.getKey()), e.getValue());
        return out.entrySet().iterator();
    }
}
