package app.layout.common;

import java.util.Iterator;

/**
 * An iterator read step by step: moveNext takes the next item into current and tells whether there
 * was one (current is null after the last).
 */
public final class LookaheadIterator<T> {
    public Iterator<T> source;
    public T current;

    public LookaheadIterator(Iterator<T> source) {
        this.source = source;
    }

    public final boolean moveNext() {
        if (source.hasNext()) {
            current = source.next();
            return true;
        }
        current = null;
        return false;
    }
}
