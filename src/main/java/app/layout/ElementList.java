package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterates the live items list, so modifying it mid-loop throws ConcurrentModificationException.
 */
public final class ElementList implements Iterable<SignatureTransform>
{
    public ArrayList<SignatureTransform> items = new ArrayList<SignatureTransform>();

    @Override
    public final Iterator<SignatureTransform> iterator()
    {
        return items.iterator();
    }
}
