package app.layout;

import java.util.Arrays;

/**
 * The border lines of a box or table, pooled like the other formatting values: one line per slot
 * (callers read slots 0, 3, 4, 6 and 7), each starting as the shared empty line, and a border mode.
 */
public final class TableSettings extends HashBuilder {
    public BorderValue[] slots = new BorderValue[8];
    public int mode;

    public TableSettings(MapRegistry registry) {
        super(registry);
        Arrays.fill(slots, BorderValue.emptyInstance);
    }

    @Override
    public final void computeHash() {
        for (BorderValue slot : slots) {
            mixObject(slot);
        }
        mixInt(mode);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!equalsHash(o)) {
            return false;
        }
        TableSettings s = (TableSettings) o;
        return mode == s.mode && Arrays.equals(slots, s.slots);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
