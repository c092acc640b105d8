package app.layout;

public final class PaddingStyle extends BoxEdgeStyle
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
    public final Object duplicate()
    {
	// Copies through the copy constructor.
	return new PaddingStyle(this);
    }
	
    public final PaddingStyle getPadding(int mgl, boolean dnth)
    {
	// The cast assumes getSide returns a PaddingStyle.
	return (PaddingStyle) getSide(mgl, dnth);
    }
}
