package app.codec;

/**
 * A list that contains long elements.
 */
public class LongList
{
	/// <summary>
	/// Default empty array.
	/// </summary>
	public static long[] EMPTY_ARRAY = new long[0];

	/// <summary>
	/// Backing array; its length is the number of elements the list can contain.
	/// </summary>
	public long[] elements = EMPTY_ARRAY;

	/**
	 * Number of used elements; elements.length is the capacity and is never below size.
	 */
	public int size;

	/// <summary>
	/// Gets the m-th element of current list, counting from zero.
	/// </summary>
	/// <param name="index"> Index used to get element. </param>
	/// <returns>The m-th element of current list.</returns>
	/// <exception>The specified <paramref name="index" /> cannot be found in list.</exception>
	public final long get(int index)
	{
		// Valid indices are 0 to size - 1, so an empty list rejects every index.
		BitArrays.checkRange(index, 0, size - 1, "index");
		return this.elements[index];
	}

	public final void set(int index, long item)
	{
		BitArrays.checkRange(index, 0, size - 1, "index");
		this.elements[index] = item;
	}

	/** Inserts all items of other at index, in their order. */
	public final void addAll(int index, LongList other)
    {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index");
        int count = other.size;
        if (elements.length < size + count) ensureCapacity(size + count);
        System.arraycopy(elements, index, elements, index + count, size - index);
        System.arraycopy(other.elements, 0, elements, index, count);
        size += count;
    }

	/** Empties the list; the capacity stays. */
	public final void clear()
	{
		size = 0;
	}

	public final void add(long item)
    {
        int len = size + 1;

		if (elements.length < len)
        {
            // Capacity grows from 4 for an empty list, then doubles (4, 8, 16), and never below
            // what is needed.
            int grown = (elements.length == 0) ? 4 : (elements.length * 2);
            ensureCapacity(grown >= len ? grown : len);
        }

        this.elements[size++] = item;
    }

    public final void ensureCapacity(int desired)
    {
        // Asking for the current capacity returns at once, before any checks.
        if (desired == elements.length)
        {
            return;
        }

        BitArrays.checkNonNegative(desired, "value");

        if (desired < size)
        {
            throw new IllegalArgumentException("The specified capacity is less than the current size.\r\nParameter name: value");
        }

        // A capacity of zero resets to the shared EMPTY_ARRAY.
        if (desired > 0)
        {
            long[] newElements = new long[desired];

            if (size > 0)
            {
                BitArrays.copyArrayGeneric(elements, 0, newElements, 0, size);
            }

            elements = newElements;
        }
        else
        {
            elements = EMPTY_ARRAY;
        }
    }
    
	@Override
	public boolean equals(Object obj) {
		if (BitArrays.isSameRef(null, obj))
        {
            return false;
        }

        if (BitArrays.isSameRef(this, obj))
        {
            return true;
        }

        // The class must match exactly, so subclasses never compare equal.
        if (obj.getClass() != LongList.class)
        {
            return false;
        }

		LongList other = (LongList)obj;

		if (BitArrays.isSameRef(null, other))
		{
			return false;
		}

		if (BitArrays.isSameRef(this, other))
		{
			return true;
		}

		if (this.size != other.size)
		{
			return false;
		}

		// Only the first size elements are compared; spare capacity is ignored.
		for (int i = 0; i < this.size; i++)
		{
			if (this.get(i) != other.get(i))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < size; i++)
		{
			if (i != 0)
			{
				builder.append(" ");
			}
			builder.append(elements[i]);
		}
		return builder.toString();
	}

	@Override
	public int hashCode()
	{
		int hash = 1;
		for (int i = 0; i < size; i++)
		{
			long e = elements[i];
			hash = 31 * hash + (int)(e ^ (e >>> 32));
		}
		return hash;
	}
}
