package app.codec;

import java.util.ArrayList;

/** A list that is also used as a stack: push adds at the end, pop and peek take the last item. */
public class ObjectList<T> extends ArrayList<T> {
    public ObjectList() {}

    public ObjectList(int capacity) { super(Math.max(0, capacity)); }

    public void push(T item) { add(item); }

    public T pop() {
        if (isEmpty()) throw new IllegalStateException("Stack empty.");
        return remove(size() - 1);
    }

    public T peek() {
        if (isEmpty()) throw new IllegalStateException("Stack empty.");
        return get(size() - 1);
    }

    public int getCount() { return size(); }


    // Stand-in: popping the pending entries into a target's properties (BodyReader pops field entries into a row style) is not written; the list is left as it is.
    public void popTo(Object target, Object context) { }
}
