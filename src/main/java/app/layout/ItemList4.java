package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents items in a list.
 */
public final class ItemList4 implements Iterable<ListEntry> {
    public ItemList4() {
        this.items = new ArrayList<ListEntry>();
    }

    /**
     * Iterates the backing list directly, so changing items during iteration fails fast.
     */
    @Override
    public final Iterator<ListEntry> iterator() {
        return this.items.iterator();
    }

    public ArrayList<ListEntry> items;
}
