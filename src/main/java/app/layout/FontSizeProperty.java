/*
 * Resolves and validates font-size values. resolve rewrites a single keyword or percentage into a
 * Length, turns a font-relative length into an absolute one from the layout state, and passes the
 * result to PropertyRule.resolve. appliesTo accepts the size keywords and non-negative numbers.
 */
package app.layout;

import app.codec.MathUtil;
import app.codec.ObjectUtil;

public final class FontSizeProperty extends PropertyRule {

	public boolean enabled;

	public FontSizeProperty(boolean enabled) {
		super("font-size", true, CssValue.MEDIUM);

		this.enabled = enabled;
	}

	@Override
	public final MathArgument resolve(MathArgument value, Layouts layoutState) {
		// Only single values are rewritten; a list of several values reaches the base rule
		// unchanged.
		if (value.getCount() == 1) {
			
			final CssValue cssValue0 = value.getFirst();
			
			CssValue cssValue = cssValue0;

			// Kind 0 keywords map to fixed sizes, so medium becomes Length(12.0, 4). larger and
			// smaller become factors 1.2 and 1/1.2 in unit 7, and any other keyword stays as it
			// was.
			switch (cssValue0.kind) {
			case 0:
				double absoluteSize = -1.0;

				if (cssValue0.matchesValue(CssValue.XX_SMALL))
					absoluteSize = 7.0;
				else if (cssValue0.matchesValue(CssValue.X_SMALL))
					absoluteSize = 7.5;
				else if (cssValue0.matchesValue(CssValue.SMALL))
					absoluteSize = 10.0;
				else if (cssValue0.matchesValue(CssValue.MEDIUM))
					absoluteSize = 12.0;
				else if (cssValue0.matchesValue(CssValue.LARGE))
					absoluteSize = 13.5;
				else if (cssValue0.matchesValue(CssValue.X_LARGE))
					absoluteSize = 18.0;
				else if (cssValue0.matchesValue(CssValue.XX_LARGE))
					absoluteSize = 24.0;
				else if (cssValue0.matchesValue(CssValue.XXX_LARGE))
					absoluteSize = 36.0;
				else if (cssValue0.matchesValue(CssValue.LARGER))
					cssValue = new Length(1.2, 7);
				else if (cssValue0.matchesValue(CssValue.SMALLER))
					cssValue = new Length(1.0 / 1.2, 7);

				if (absoluteSize > 0) 
					cssValue = new Length(absoluteSize, 4);
				
				break;
			// A percentage becomes a unit-7 factor, so 150% becomes Length(1.5, 7).
			case 5:
				var percentCss = (PercentValue) cssValue0;
				cssValue = new Length(percentCss.percentValue / 100.0, 7);
				break;
			}
			
			// update the property value
			if (!ObjectUtil.isSameRef(cssValue, cssValue0))
				value = new MathArgument(cssValue);
			
			// Convert a font-relative length to an absolute one
			var first = value.getFirst();
			var length = (first instanceof Length) ? (Length) first : null;

			// A font-relative length is resolved against the parent font size and the source's
			// font size; a result of -Double.MAX_VALUE means nothing resolved, and the value is
			// kept.
			if (length != null && length.isFontRelative()) {
				var parentFontSize = layoutState.parentFontSize;
				var fontSize = ContentTypeTableHelper.getFontSize(layoutState.source);

				var size = ContentTypeTableHelper.resolveLength(length, parentFontSize, fontSize);

				if (!MathUtil.areEqual(size, -Double.MAX_VALUE)) {
					cssValue = new Length(size, 4);
					value = new MathArgument(cssValue);
				}
			}
		}

		return super.resolve(value, layoutState);
	}

	@Override
	public final boolean appliesTo(CssValue cssValue) {
		boolean valid = cssValue.matchesValue(CssValue.XX_SMALL) //
				|| cssValue.matchesValue(CssValue.X_SMALL) //
				|| cssValue.matchesValue(CssValue.SMALL) //
				|| cssValue.matchesValue(CssValue.MEDIUM) //
				|| cssValue.matchesValue(CssValue.XX_LARGE) //
				|| cssValue.matchesValue(CssValue.X_LARGE) //
				|| cssValue.matchesValue(CssValue.LARGE) //
				|| cssValue.matchesValue(CssValue.XXX_LARGE); //

		// Beyond the keywords, a value must be a percentage (kind 5) or pass isZeroOrNormal with
		// enabled, and its numeric value must not be negative.
		valid = valid || cssValue.matchesValue(CssValue.LARGER) || cssValue.matchesValue(CssValue.SMALLER);

		// Check valid sizes
		return valid || ((cssValue.kind == 5 || cssValue.isZeroOrNormal(enabled)) && cssValue.getNumericValue() >= 0);
	}
}
