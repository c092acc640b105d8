/*
 * Registers the stroke-linejoin property with the value MITER and accepts a value only when it
 * matches miter, round or bevel.
 */
package app.layout;

public final class StrokeLineJoinProperty extends PropertyRule {
	public StrokeLineJoinProperty() {
		super("stroke-linejoin", true, CssValue.MITER);
	}

	@Override
	public final boolean appliesTo(CssValue value) {
		return value.matchesValue(CssValue.MITER) || value.matchesValue(CssValue.ROUND) || value.matchesValue(CssValue.BEVEL);
	}
}
