package app.layout;

import app.codec.LruCache;

/**
 * The effect list of a shape or of text: at most one entry of each kind (DictEntry.getKind, the
 * effect stage 0 to 7), in stage order. Adding an entry of a kind already held replaces it. The same list
 * is LabelUtil's effect list (a:effectLst, or a:effectDag when isContainer, with its name and
 * container type) and a text run's effect extensions (ShapeModel.extensions): both walk the
 * entries' slots in order.
 */
public final class ShapeDictionary {
    public LruCache<DictEntry> stages = new LruCache<>(0);
    /** Set when the list is left out (writeEffectList writes nothing unless forced). */
    public boolean omitted;
    /** An effect container (a:effectDag) rather than a plain list. */
    public boolean isContainer;
    /** The container's name and type, written for a container only. */
    public String name;
    public int containerType;

    /** A null entry (an effect that converted to nothing) is skipped. */
    public final void add(DictEntry entry) {
        if (entry != null) {
            stages.put(entry.getKind(), entry);
            // Keeps the slots in stage order, as the writers walk them: the entries are put back sorted by kind.
            java.util.TreeMap<Integer, DictEntry> sorted = new java.util.TreeMap<>();
            for (int i = 0; i < stages.getCount(); i++) sorted.put(stages.keyAt(i), stages.valueAt(i));
            stages.clear();
            sorted.forEach(stages::put);
        }
    }

    public final DictEntry getEffect(int kind) {
        return stages.get(kind);
    }

    public final int getCount() {
        return stages.size();
    }

    /** A deep copy: each entry is copied. */
    public final ShapeDictionary copy() {
        ShapeDictionary copy = new ShapeDictionary();
        for (int i = 0; i < stages.getCount(); i++) {
            copy.stages.put(stages.keyAt(i), stages.valueAt(i).copy());
        }
        copy.omitted = omitted;
        copy.isContainer = isContainer;
        copy.name = name;
        copy.containerType = containerType;
        return copy;
    }
}
