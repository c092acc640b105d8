package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The child nodes of a markup element (Item), in order, with a version the element's caches (its
 * element children) are checked against.
 */
public final class NodeChildren implements Iterable<Expression> {
    public final Item owner;
    public final ArrayList<Expression> items = new ArrayList<>();
    public long version;

    public NodeChildren(Item owner) {
        this.owner = owner;
    }

    public int getCount() {
        return items.size();
    }

    public Expression get(int index) {
        return items.get(index);
    }

    public Expression itemAt(int index) {
        return get(index);
    }

    @Override
    public Iterator<Expression> iterator() {
        return items.iterator();
    }
}
