package app.layout;

import java.util.Map;
import java.util.TreeMap;

/**
 * The effect list of a shape or of text: at most one entry of each kind (DictEntry.getKind, the
 * effect stage 0 to 7), kept in stage order. Adding an entry of a kind already held replaces it.
 */
public final class ShapeDictionary {
    public final TreeMap<Integer, DictEntry> stages = new TreeMap<>();

    /** A null entry (an effect that converted to nothing) is skipped. */
    public final void add(DictEntry entry) {
        if (entry != null) {
            stages.put(entry.getKind(), entry);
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
        for (Map.Entry<Integer, DictEntry> e : stages.entrySet()) {
            copy.stages.put(e.getKey(), e.getValue().copy());
        }
        return copy;
    }
}
