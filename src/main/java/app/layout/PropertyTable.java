package app.layout;

import app.codec.IntMap;

/**
 * The property slots of a chart object (size, text and picture properties, style, ...) by slot
 * number; a copy holds the same values in its own table. It is a PropertyStore (get/set by key);
 * PropertyReader fills its target table from a property stream (put by slot, ids).
 */
public class PropertyTable extends IntMap<Object> implements PropertyStore {
    public byte kind;
    /** The ids of the properties read into the table (PropertyReader records the first id of a property stream). */
    public app.codec.IndexSet ids = new app.codec.IndexSet();

    public PropertyTable(byte kind) {
        this.kind = kind;
    }

    public final void set(int slot, Object value) {
        put(slot, value);
    }

    public final PropertyTable copy() {
        PropertyTable copy = new PropertyTable(kind);
        for (int i = 0; i < size(); i++) {
            copy.put(keyAt(i), valueAt(i));
        }
        return copy;
    }

    // Stand-in: the RTF element is one the walker skips (FragmentWalker).
    public static boolean isIgnored(RtfElement element) { return false; }
}
