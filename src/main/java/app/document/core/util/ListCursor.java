package app.document.core.util;

import java.util.Iterator;

/**
 * A cursor over an iterator: advance() moves to the next item and keeps it in current; at the end it
 * answers false and current is null.
 */
public class ListCursor<T> {
    public T current;
    private final Iterator<T> iterator;

    public ListCursor(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    public boolean advance() {
        if (this.iterator.hasNext()) {
            this.current = this.iterator.next();
            return true;
        }
        this.current = null;
        return false;
    }
}
