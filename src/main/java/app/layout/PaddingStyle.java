/*
 * Box sides whose property names carry the "padding-" prefix; createCopy and getPadding both
 * return PaddingStyle objects, getPadding by casting the result of swapSides.
 */
package app.layout;

public final class PaddingStyle extends BoxSides
{

    public PaddingStyle()
    {
	super("padding-");
    }

    public PaddingStyle(PaddingStyle obj)
    {
	super(obj);
    }
	
    @Override
    public final Object createCopy()
    {
	return new PaddingStyle(this);
    }
	
    public final PaddingStyle getPadding(int mgl, boolean dnth)
    {
	// The cast assumes swapSides returns a PaddingStyle.
	return (PaddingStyle) swapSides(mgl, dnth);
    }
}
