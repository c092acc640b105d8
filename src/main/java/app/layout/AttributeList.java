package app.layout;

import app.codec.MessageFormatter;
import java.util.Spliterator;
import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of items that can be looked up by name.
 */
public final class AttributeList implements Iterable<AttributeItem>
{
    public ArrayList<AttributeItem> items;

    public AttributeList()
    {
        items = new ArrayList<AttributeItem>();
    }

    /**
     * Returns the first match in list order, or null when no item matches.
     */
    public final AttributeItem findByName(String n)
    {
        for (final AttributeItem d : items)
            if (MessageFormatter.areEqual(d.name, n))
                return d;

        return null;
    }

    /**
     * Same attributes: as many items, and each name found in the other list with an equal value,
     * in any order.
     */
    public final boolean isSameAs(AttributeList other)
    {
        if (items.size() != other.items.size())
            return false;
        for (final AttributeItem d : items)
        {
            AttributeItem o = other.findByName(d.name);
            if (o == null || !MessageFormatter.areEqual(d.value, o.value))
                return false;
        }
        return true;
    }

    @Override
    public void forEach(Consumer consumer)
    {
        // forEach and spliterator delegate to the Iterable default implementations over iterator().
        Iterable.super.forEach(consumer);
    }

    @Override
    public final Iterator<AttributeItem> iterator()
    {
        return items.iterator();
    }

    @Override
    public Spliterator spliterator()
    {
        return Iterable.super.spliterator();
    }
}
