/*
 * Declares the stroke-width rule, which defaults to the number 1.0 and accepts only value kinds 3,
 * 4 and 5.
 */
package app.layout;

public final class StrokeWidthProperty extends PropertyRule
{
	public StrokeWidthProperty()
	{
		super("stroke-width", true, new NumberValue(1.0));
	}

	@Override
	public final boolean appliesTo(CssValue value)
	{
		int kind = value.kind;
		return kind == 5 || kind == 3 || kind == 4;
	}
}
