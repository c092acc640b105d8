/*
 * Returns the absolute value of a double by negating negative inputs.
 */
package app.layout;

public final class AbsoluteValue implements DoubleFunction
{
	@Override
	public final double apply(double value)
	{
		return value < 0 ? value * -1 : value;
	}
}
