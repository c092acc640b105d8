/*
 * Record element with type code 61444; getChild looks up its ShapeRecord child by class.
 */
package app.layout;

/**
 * Container record of type 61444.*/

public final class ElementContainer extends ElementBase
{
	/**
	 * Ctor.*/

	public ElementContainer()
	{
		super(61444);
	}

	public final ShapeRecord getChild()
	{
		return (ShapeRecord) findChild(ShapeRecord.class);
	}
}
