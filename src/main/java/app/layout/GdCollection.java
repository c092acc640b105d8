/*
 * Keeps an ordered list of attribute maps; copy fills a new collection with deep copies of the
 * items.
 */
package app.layout;

import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class GdCollection implements Copyable, Iterable<AttributeMap>
{
	public ArrayList<AttributeMap> items = new ArrayList<>();

	@Override
	public final Copyable copy()
	{
		GdCollection copy = new GdCollection();
		for (int i = 0; i < getCount(); i++)
			BitmapUtils.append(copy.items, getItem(i).deepCopy());

		return copy;
	}

	public final boolean isFixedSize()
	{
		return false;
	}

	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final int hashCode()
	{
		int num = 0;
		for (AttributeMap res : items)
		{
			if (res != null)
				num = (num * 397) ^ res.hashCode();
		}
		return num;
	}

	@Override
	public final Iterator<AttributeMap> iterator()
	{
		return items.iterator();
	}

	public final CellProperties getItem(int index)
	{
		return (CellProperties)items.get(index);
	}
}
