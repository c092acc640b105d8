package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BooleanHash;

/**
 Optional double value.
 */
public final class NullableDouble
{
	public double value;
	public boolean hasValue;

	public NullableDouble()
	{
	}

	public NullableDouble(double value)
	{
		this.value = value;
		this.hasValue = true;
	}

	/**
	 Gets the value. Throws <see cref="IllegalStateException"/> if there is no value.
	 */
	public final double getValue()
	{
		if (!hasValue)
			throw new IllegalStateException("NullableDouble doesn't have a value.");
		return value;
	}

	/**
	 @returns The hash code for this instance.
	 */
	@Override
	public final int hashCode()
	{
		// Every empty instance hashes to 0.
		if (!hasValue)
			return 0;

		return BooleanHash.hash(value);
	}

	/**
	 @returns true if the specified object is equal to the current object; otherwise, false.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		// An empty instance equals only null.
		if (!hasValue)
		{
			return obj == null;
		}

		if (obj == null)
		{
			return false;
		}

		double currentValue = value;
		int[] table = BooleanHash.table;
		// Only a boxed Double can match, so another NullableDouble never does. NaN matches NaN,
		// unlike ==, and 0.0 matches -0.0.
		if (obj instanceof Double)
		{
			double target = (Double) obj;

			if (Double.isNaN(target))
				return Double.isNaN(currentValue);

			if (target == currentValue)
				return true;
		}
		return false;
	}

	@Override
	public final String toString()
	{
		return !hasValue ? "" : AlignmentUtil.format(value);
	}
}
