/*
 * Clamps value into min..max; min 0, value 7 and max 5 give 5.
 */
package app.layout;

public final class Clamp implements DoubleSelector
{
	@Override
	public final double select(double min, double value, double max)
	{
		if (value < min)
		{
			value = min;
		}
		else if (value > max)
		{
			value = max;
		}

		return value;
	}
}
