package app.layout;

import java.util.Arrays;

/**
 * Base of the int-keyed formatting maps (a run's, a paragraph's ...). The values set on a map are kept
 * sorted by key; a key not set reads from the subclass's defaults map (getDefaultsMap). duplicate()
 * shares the storage copy-on-write: ensureWritable, run before every change, copies it first and
 * refuses a read-only map. A map may belong to a container, the entry that carries it.
 */
public abstract class AttributeBase extends AttributeMap implements Cloneable {
    private int[] keys = new int[0];
    private Object[] values = new Object[0];
    private int count;
    private boolean shared;
    public ItemEntry container;

    public abstract Object getEffective(int id, int flags);

    public abstract Object getEffectiveStrict(int id, int flags);

    public abstract boolean isReadOnly();

    public abstract void applyDefaults();

    public abstract AttributeMap getDefaultsMap();

    public ItemEntry getContainer() {
        return container;
    }

    public final void ensureWritable() {
        if (isReadOnly()) {
            throw new IllegalStateException("The attributes are read-only.");
        }
        if (shared) {
            keys = keys.clone();
            values = values.clone();
            shared = false;
        }
    }

    /** A copy sharing this map's values until either side changes. */
    public AttributeBase duplicate() {
        try {
            AttributeBase copy = (AttributeBase) super.clone();
            shared = copy.shared = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int indexOfKey(int key) {
        int i = Arrays.binarySearch(keys, 0, count, key);
        return i >= 0 ? i : -1;
    }

    public final void removeEntry(int index) {
        ensureWritable();
        System.arraycopy(keys, index + 1, keys, index, count - index - 1);
        System.arraycopy(values, index + 1, values, index, count - index - 1);
        values[--count] = null;
    }

    /** Stores a value without the writable check: how a defaults map is filled. */
    public final void putDefault(int key, Object value) {
        int i = Arrays.binarySearch(keys, 0, count, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = -i - 1;
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2 + 4);
            values = Arrays.copyOf(values, count * 2 + 4);
        }
        System.arraycopy(keys, i, keys, i + 1, count - i);
        System.arraycopy(values, i, values, i + 1, count - i);
        keys[i] = key;
        values[i] = value;
        count++;
    }

    public final void setValue(int key, Object value) {
        ensureWritable();
        putDefault(key, value);
    }

    @Override
    public Object setValue(int key, String value) {
        setValue(key, (Object) value);
        return null;
    }

    @Override
    public Object setValue(int key, int value) {
        setValue(key, (Object) value);
        return null;
    }

    /** Sets the value when set is true, otherwise drops the key so it reads its default again. */
    public final void setOrClear(int key, Object value, boolean set) {
        if (set) {
            setValue(key, value);
        } else {
            removeValue(key);
        }
    }

    @Override
    public Object removeValue(int key) {
        ensureWritable();
        int i = indexOfKey(key);
        if (i >= 0) {
            removeEntry(i);
        }
        return null;
    }

    public final void clearValues() {
        ensureWritable();
        keys = new int[0];
        values = new Object[0];
        count = 0;
    }

    /**
     * The keys of a group follow the group key (50: the style): the values set here for them are
     * dropped, so they read from the style and the defaults again.
     */
    public final void applyKeyGroup(int groupKey, int[] groupKeys) {
        ensureWritable();
        for (int key : groupKeys) {
            if (key != groupKey) {
                removeValue(key);
            }
        }
    }

    /** Only what is set on this map. */
    @Override
    public Object getOwn(int key) {
        int i = indexOfKey(key);
        return i >= 0 ? values[i] : null;
    }

    /** What is set on this map, otherwise the default. */
    @Override
    public Object getInherited(int key) {
        Object value = getOwn(key);
        AttributeMap defaults = getDefaultsMap();
        return value != null || defaults == null || defaults == this ? value : defaults.getOwn(key);
    }

    @Override
    public Object getValue(int key) {
        return getInherited(key);
    }

    /**
     * Mode 2 reads the container's map (this one when there is none), modes 0 and 1 this map; strict
     * leaves out the defaults.
     */
    public final Object findValue(int key, int mode, boolean strict) {
        AttributeMap map = mode == 2 && container != null && container.attributes != null ? container.attributes : this;
        Object value = map.getOwn(key);
        AttributeMap defaults = getDefaultsMap();
        return value != null || strict || defaults == null ? value : defaults.getOwn(key);
    }

    @Override
    public boolean hasValue(int key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public boolean containsKey(int key) {
        return hasValue(key);
    }

    public boolean isDefault() {
        return count == 0;
    }

    /** The same values set on both maps, key for key (BookmarkIndex appends text to the last run when the formats are the same). */
    public boolean sameAs(AttributeBase other) {
        if (other == null || other.count != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (keys[i] != other.keys[i] || !java.util.Objects.equals(values[i], other.values[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return count;
    }

    /** The key at the index, in key order (CssStyleBuilder walks getCount and getKey together). */
    @Override
    public int getKey(int index) {
        return keys[index];
    }

    /** The key and the value at the index, in key order (ParagraphWriter and CssStyleBuilder walk getCount with keyAt and valueAt). */
    @Override
    public int keyAt(int index) { return keys[index]; }

    @Override
    public Object valueAt(int index) { return values[index]; }

    /*
     * Tracked changes carried on the map, under the same keys on every kind of node: 12 the
     * deletion and 14 the insertion (the sink and source of a port), 13 the move away from here
     * and 15 the move to here.
     */
    public final boolean hasDelete() {
        return hasValue(12);
    }

    public final boolean hasInsert() {
        return hasValue(14);
    }

    public final boolean hasMove() {
        return hasValue(13);
    }

    public final boolean hasMoveTo() {
        return hasValue(15);
    }

    /** A tracked change of formatting, kept under 10010 with the old formatting. */
    public final boolean hasFormatRevision() {
        return hasValue(10010);
    }

    public final FormatRevision getFormatRevision() {
        return (FormatRevision) getOwn(10010);
    }

    /** Whether any tracked change is kept on the map: an insertion, deletion, move or formatting change. */
    public final boolean isTracked() {
        return hasDelete() || hasInsert() || hasMove() || hasMoveTo() || hasFormatRevision();
    }

    /**
     * Sets this map's own values on target, over the values it holds: inheritRunProperties lays a span's text style
     * over the paragraph's run format so, and ListTable copies a level's, then its override's, "so they win". The
     * filter is not used (as Layout.copyTo).
     */
    @Override
    public Object copyTo(AttributeMap target, Object filter) {
        for (int i = 0; i < count; i++) target.setValue(keys[i], values[i]);
        return null;
    }

    /** Moves the values kept under the given keys (the tracked changes, RunFactory.secondaryIds) onto target. */
    public final void copyTrackingTo(AttributeBase target, int[] keys) {
        for (int key : keys) {
            Object value = getOwn(key);
            if (value != null) {
                target.setValue(key, value);
            }
        }
    }

    public final NumberedRun getSink() {
        return (NumberedRun) getOwn(12);
    }

    public final NumberedRun getSource() {
        return (NumberedRun) getOwn(14);
    }

    public final ScaledValue getSinkValue() {
        return (ScaledValue) getOwn(13);
    }

    public final ScaledValue getSourceValue() {
        return (ScaledValue) getOwn(15);
    }

    public final BaseRun getDeleteValue() {
        return getSink();
    }

    public final BaseRun getInsertValue() {
        return getSource();
    }

    public final BaseRun getMoveValue() {
        return getSinkValue();
    }

    public final BaseRun getMoveToValue() {
        return getSourceValue();
    }

    // Stand-in: the attributes hold content of their own (HasRunFilter).
    public boolean hasContent() { return false; }
    // Stand-in: the style id the format holds under the key, of the given kind (FragmentWalker casts it to Integer).
    public Object getStyleId(int key, int kind) { return null; }
}
