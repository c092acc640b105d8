/*
 * CSS max-height rule with initial value none. It accepts none, or a value of kind 5 or one that
 * isZeroOrNormal allows for fromParent, as long as its number is not negative.
 */
package app.layout;

public final class MaxHeightProperty extends PropertyRule {
	public boolean fromParent;

	@Override
	public final boolean appliesTo(CssValue c) {
		if (c.matchesValue(CssValue.NONE))
			return true;
		boolean valid = (c.kind == 5) || (c.isZeroOrNormal(fromParent));
		if (!valid)
			return false;
		double val = c.getNumericValue();
		return val >= 0.0D;
	}

	public MaxHeightProperty(boolean fromParent) {
		super("max-height", false, CssValue.NONE);
		this.fromParent = fromParent;
	}
}
