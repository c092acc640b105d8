/*
 * CSS page-break-after rule with initial value auto that accepts only the keywords auto, always,
 * avoid, left and right.
 */
package app.layout;

public final class PageBreakAfterProperty extends PropertyRule {
	@Override
	public final boolean appliesTo(CssValue c) {
		return (c.matchesValue(CssValue.AUTO)) || (c.matchesValue(CssValue.ALWAYS)) || (c.matchesValue(CssValue.AVOID))
				|| (c.matchesValue(CssValue.LEFT)) || (c.matchesValue(CssValue.RIGHT));
	}

	public PageBreakAfterProperty() {
		super("page-break-after", false, CssValue.AUTO);
	}
}
