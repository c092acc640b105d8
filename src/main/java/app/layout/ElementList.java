package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The child records of an OfficeArt container record (ElementBase).
 * Iterates the live items list, so modifying it mid-loop throws ConcurrentModificationException.
 */
public final class ElementList implements Iterable<ElementBase>
{
    public ArrayList<ElementBase> items = new ArrayList<ElementBase>();

    @Override
    public final Iterator<ElementBase> iterator()
    {
        return items.iterator();
    }

    public final ElementBase get(int index)
    {
        return items.get(index);
    }
}
