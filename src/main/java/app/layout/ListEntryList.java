/*
 * Holds ListEntry items in a public ArrayList that starts empty and is exposed to for-each loops
 * through iterator.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents items in a list.
 */
public final class ListEntryList implements Iterable<ListEntry> {
    public ListEntryList() {
        this.items = new ArrayList<ListEntry>();
    }

    @Override
    public final Iterator<ListEntry> iterator() {
        return this.items.iterator();
    }

    public ArrayList<ListEntry> items;
}
