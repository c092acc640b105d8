/*
 * Stores objects by integer slot in an LruCache created with 0; getPrimary returns slot 0 as a
 * SlotEntry, or null when there is no slot 0.
 */
package app.layout;

import app.codec.LruCache;

public final class SlotHolder {
    public LruCache<Object> slots = new LruCache<>(0);

    public final void setSlot(int index, Object value) {
        this.slots.put(index, value, false);
    }

    public final SlotEntry getPrimary() {
        if (!this.slots.containsKey(0)) {
            return null;
        }
        return (SlotEntry) this.slots.get(0);
    }
}
