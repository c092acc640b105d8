/*
 * Hands out a TextItem array's elements front to back, with index counting how many have been
 * returned so far.
 */
package app.codec;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the items of an array in order. */
public final class ItemIterator implements Iterator<TextItem> {
    public TextItem[] items;
    public int index;

    public ItemIterator(TextItem[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override
    public TextItem next() {
        // Past the end, next throws NoSuchElementException instead of reading outside the array.
        if (this.index >= this.items.length) {
            throw new NoSuchElementException();
        }
        return this.items[this.index++];
    }
}
