/*
 * Property rule that defaults to none and accepts only the ten border-style keywords from none to
 * outset.
 */
package app.layout;

public abstract class SectionRule extends PropertyRule {
	public SectionRule(String name) {
		super(name, false, CssValue.NONE);
	}

	@Override
	public final boolean appliesTo(CssValue value) {
		// Any value outside this list, including inherit-style keywords, is rejected.
		return value.matchesValue(CssValue.NONE)
				|| value.matchesValue(CssValue.HIDDEN)
				|| value.matchesValue(CssValue.DOTTED)
				|| value.matchesValue(CssValue.DASHED)
				|| value.matchesValue(CssValue.SOLID)
				|| value.matchesValue(CssValue.DOUBLE)
				|| value.matchesValue(CssValue.GROOVE)
				|| value.matchesValue(CssValue.RIDGE)
				|| value.matchesValue(CssValue.INSET)
				|| value.matchesValue(CssValue.OUTSET);
	}

}
