package app.layout;

import java.util.ArrayList;

/** The argument values a FormulaFunction is called with, in order. */
public final class FunctionArguments {
    public ArrayList<AbstractValue> items = new ArrayList<>();

    public final AbstractValue get(int index) {
        return this.items.get(index);
    }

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
