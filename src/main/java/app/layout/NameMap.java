/*
 * Stores CSS declarations in a HashMap keyed by names passed through
 * MessageFormatter.normalizeKey, so inserts and lookups share one key form. A second, optional map
 * keeps an integer index per normalized name. Mutating entry points call checkWritable first, so
 * once readOnly is true they throw IllegalStateException. addInternal skips that check and is
 * reached through addAll after a single check. Iteration walks the declaration values in HashMap
 * order, not insertion order.
 */
package app.layout;

import app.util.BitmapUtils;
import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import java.util.Spliterator;
import java.util.function.Consumer;

import java.util.HashMap;
import java.util.Iterator;

public final class NameMap implements Iterable<CssDeclaration> {
    public HashMap<String, CssDeclaration> values;
    /**
     * Stays null until a nonzero index is set; while it is null, getIndex returns 0 for every
     * name.
     */
    public HashMap<String, Integer> indexes;
    public boolean readOnly;

    public NameMap() {
        HashMap<String, CssDeclaration> values = new HashMap<>();
        this.values = values;
        this.indexes = null;
    }

    public NameMap(HashMap<String, CssDeclaration> values, HashMap<String, Integer> indexes) {
        this.values = values;
        this.indexes = indexes;
    }

    public final void checkWritable() {
        if (this.readOnly) {
            throw new IllegalStateException();
        }
    }

    public final int getIndex(String name) {
        HashMap<String, Integer> indexes = this.indexes;
        if (indexes == null) return 0;
        String key = MessageFormatter.normalizeKey(name);
        return BitArrays.getOrDefault(indexes, key, 0).intValue();
    }

    public final int getCount() {
        return this.values.size();
    }

    public final void setIndex(String name, int index) {
        this.checkWritable();
        // Storing 0 while no index map exists would not change what getIndex returns, since it
        // already gives 0 for a null map, so the map is only allocated once a nonzero index
        // arrives.
        if (index == 0 && this.indexes == null) {
            return;
        }

        String key = MessageFormatter.normalizeKey(name);
        this.values.containsKey(key);
        if (this.indexes == null) {
            // The new index map is sized to the current number of declarations.
            this.indexes = new HashMap<>(this.values.size());
        }

        this.indexes.put(key, index);
    }

    public final void addEntry(CssDeclaration property) {
        this.checkWritable();
        HashMap<String, CssDeclaration> values = this.values;
        String name = property.getName();
        // The key comes from the declaration's own name, unlike putEntry, which keys by the name
        // argument.
        String key = MessageFormatter.normalizeKey(name);
        BitmapUtils.putMapEntry(values, key, property);
    }

    public final void putEntry(String name, CssDeclaration property) {
        StringUtil.requireValue(name);
        this.checkWritable();
        HashMap<String, CssDeclaration> values = this.values;
        String propertyName = property.getName();
        // Keyed by the name argument, so a declaration can be stored under a name other than its
        // own.
        String key = MessageFormatter.normalizeKey(name);
        values.put(key, property);
    }

    /**
     * Performs the same insertion as addEntry but without checkWritable; addAll performs that
     * check once before its loop.
     */
    public final void addInternal(CssDeclaration property) {
        HashMap<String, CssDeclaration> values = this.values;
        String name = property.getName();
        String key = MessageFormatter.normalizeKey(name);
        BitmapUtils.putMapEntry(values, key, property);
    }

    public final CssDeclaration getEntry(String name) {
        // The name must pass StringUtil.requireValue before the normalized lookup.
        StringUtil.requireValue(name);
        HashMap<String, CssDeclaration> values = this.values;
        String key = MessageFormatter.normalizeKey(name);
        return BitArrays.getIfPresent(values, key);
    }

    public final void addAll(Iterable<CssDeclaration> properties) {
        this.checkWritable();
        for (CssDeclaration property : properties) {
            this.addInternal(property);
        }
    }

    @Override
    public final Iterator<CssDeclaration> iterator() {
        return this.values.values().iterator();
    }

    @Override
    public void forEach(Consumer consumer) {
        Iterable.super.forEach(consumer);
    }

    @Override
    public Spliterator spliterator() {
        return Iterable.super.spliterator();
    }
}
