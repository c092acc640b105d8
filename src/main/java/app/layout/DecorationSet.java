package app.layout;

import java.util.ArrayList;

/**
 * The CSS values a declaration's text parses to, in order; a property's value (MathArgument) is
 * built from it.
 */
public class DecorationSet {
    public ArrayList<CssValue> entries = new ArrayList<>();

    public final void add(CssValue value) {
        entries.add(value);
    }

    public final CssValue get(int index) {
        return entries.get(index);
    }

    public final int getCount() {
        return entries.size();
    }
}
