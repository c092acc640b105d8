/*
 * Holds PropertyBag3 entries keyed by level; the first bag registered for a level keeps it and
 * gets this registry as owner, and later ones are ignored.
 */
package app.layout;

import app.codec.IntMap;

public final class ItemRegistry {
    public IntMap<PropertyBag3> items = new IntMap<>();

    /**
     * An unknown id gives a fresh Layout. With create set, the layout is built recursively from
     * the bag's mode, and the bag's attributes are applied over it.
     */
    public final Layout getLayout(int id, boolean create) {
        PropertyBag3 pb = this.items.get(id);
        if (pb == null) {
            return new Layout();
        } else if (create) {
            Layout layout = this.getLayout(pb.mode, true);
            pb.getAttributes().applyTo(layout, null);
            return layout;
        } else {
            return pb.getAttributes();
        }
    }

    public final void register(PropertyBag3 propertyBag) {
        if (this.items.get(propertyBag.level) != null) {
            return;
        }
        this.items.put(propertyBag.level, propertyBag);
        propertyBag.owner = this;

    }

    public final int getSlot(int mask) {
        return this.items.indexOfKey(mask);
    }

    public final PropertyBag3 getItem(int slot) {
        return this.items.valueAt(slot);
    }
    public final PropertyBag3 findItem(int mask) {
        return this.items.get(mask);
    }



}
