package app.layout;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The anchored objects a part holds (ParentPart.getOwnAnchors) or the layout root holds
 * (LayoutNode.getAnchors), by id, in the order they were added.
 */
public class AnchorCollection {
    /** The part whose collection this is; null for the layout root's. */
    public ParentPart owner;
    private final LinkedHashMap<Integer, AnchoredObject> items = new LinkedHashMap<>();

    public AnchorCollection(ParentPart owner) {
        this.owner = owner;
    }

    public Collection<AnchoredObject> items() {
        return this.items.values();
    }

    public void add(AnchoredObject item) {
        item.registry = this;
        this.items.put(item.id, item);
    }

    public void remove(int id) {
        this.items.remove(id);
    }

    /** Keeps the object under its id with the given placed state. */
    public void update(AnchoredObject item, boolean placed) {
        item.placed = placed;
        this.items.put(item.id, item);
    }
}
