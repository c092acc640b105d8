package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/** A document's named styles, in the order they were added. */
public class StyleList implements Iterable<NamedStyle> {
    public ArrayList<NamedStyle> items = new ArrayList<>();

    @Override
    public Iterator<NamedStyle> iterator() {
        return items.iterator();
    }
}
