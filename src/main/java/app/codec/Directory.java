/*
 * Keeps every entry in content and adds access by position. The name and entry lists are rebuilt
 * on each call by iterating content's entry set, so positions follow that set's iteration order.
 * Each indexOf, getNameAt or getEntryAt call walks every entry. content must be set before any
 * member is used.
 */
package app.codec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A named collection of entries kept in a StorageRoot; the base of the OLE storages. */
public abstract class Directory<K, V> implements Iterable<Map.Entry<K, V>> {
    public StorageRoot content;

    public boolean containsKey(Object key) { return content.containsKey(key); }

    @SuppressWarnings("unchecked")
    public V get(Object key) { return (V) content.get(key); }

    public void put(K key, V value) { content.put(key, value); }

    public int size() { return content.size(); }

    /** The position of a name among the entries, or -1. */
    public int indexOf(Object key) { return getNames().indexOf(key); }

    public List<K> getNames() {
        List<K> names = new ArrayList<>();
        for (Map.Entry<K, V> e : this) names.add(e.getKey());
        return names;
    }

    public List<V> getEntries() {
        List<V> entries = new ArrayList<>();
        for (Map.Entry<K, V> e : this) entries.add(e.getValue());
        return entries;
    }

    public Object getNameAt(int index) { return getNames().get(index); }

    public Object getEntryAt(int index) { return getEntries().get(index); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Iterator<Map.Entry<K, V>> iterator() { return (Iterator) content.entrySet().iterator(); }
}
