package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/** Declarations in sheet order: property name, value tokens, !important. */
public final class RuleList implements Iterable<LayoutPair> {
    public ArrayList<LayoutPair> items = new ArrayList<>();

    @Override
    public Iterator<LayoutPair> iterator() {
        return items.iterator();
    }
}
