/*
 * Holds one mutable int behind ValueHolder; getType reports 11 for every instance.
 */
package app.codec;

public final class IntegerHolder implements ValueHolder
{
	public int value;
	
	@Override
	public final int getType()
    {
        return 11;
    }
	
	@Override
	public final int getValue()
	{
	    return value;
	}
	
	@Override
	public final void setValue(int value)
	{
	    this.value = value;
	}
}
