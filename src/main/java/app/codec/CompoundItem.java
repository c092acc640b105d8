package app.codec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** A dictionary kept sorted by its keys (natural order, or the comparer given); iterating gives its entries in order. */
public class CompoundItem<T, U> extends TreeMap<T, U> implements Iterable<Map.Entry<T, U>> {
    public CompoundItem() {
    }

    public CompoundItem(Comparator<? super T> comparator) {
        super(comparator);
    }

    /** The keys in order, as a list of their own. */
    public ArrayList<T> keys() {
        return new ArrayList<>(keySet());
    }

    @Override
    public Iterator<Map.Entry<T, U>> iterator() {
        return entrySet().iterator();
    }
}
