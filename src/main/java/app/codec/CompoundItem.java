package app.codec;

import java.util.ArrayList;
import java.util.TreeMap;

/** A dictionary kept sorted by its keys (natural order). */
public class CompoundItem<T, U> extends TreeMap<T, U> {
    /** The keys in order, as a list of their own. */
    public ArrayList<T> keys() {
        return new ArrayList<>(keySet());
    }
}
