/*
 * Unboxes the Double that lookup returns for key 4.
 */
package app.layout;

public final class DoubleSprm extends ScopedLookup
{
	public DoubleSprm(PropertyBag sprm)
	{
		super(sprm);
	}

	public final double getDoubleValue()
	{
		return (Double) lookup(4);
	}
}
