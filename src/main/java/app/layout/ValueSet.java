package app.layout;

import java.util.ArrayList;

/**
 * The values a formula function is given, in order.
 */
public class ValueSet {
    public ArrayList<AbstractValue> items = new ArrayList<>();

    /** Walks the values in order. */
    public final class ValueIterator {
        private int index;

        public boolean hasNext() {
            return index < items.size();
        }

        public AbstractValue nextValue() {
            return items.get(index++);
        }
    }
}
