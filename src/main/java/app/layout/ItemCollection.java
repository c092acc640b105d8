package app.layout;

import app.codec.OrderedCounter;

import java.util.Iterator;

/**
 * Collection of {@link LayoutItem} objects.
 */
public class ItemCollection implements Iterable<LayoutItem>
{
    public OrderedCounter<LayoutItem> items = new OrderedCounter<>(true);

    /** The number of items. */
    public int getCount()
    {
	return items.size();
    }

    @Override
    public Iterator<LayoutItem> iterator()
    {
	// Iterates in the order given by the counter's list form.
	return items.asList().iterator();
    }
}
