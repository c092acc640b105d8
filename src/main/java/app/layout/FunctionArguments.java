package app.layout;

import java.util.ArrayList;

/** The argument values a FormulaFunction is called with, in order. */
public final class FunctionArguments {
    public ArrayList<AbstractValue> items = new ArrayList<>();

    public final AbstractValue get(int index) {
        return this.items.get(index);
    }
}
