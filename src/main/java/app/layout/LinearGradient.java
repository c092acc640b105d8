/*
 * Builds a linear-gradient value, either from a ready DecorationSet wrapped as a "linear-gradient"
 * function or from separate optional parts collected into a set.
 */
package app.layout;

import app.util.BitmapUtils;

public final class LinearGradient extends MathArgument {
	public LinearGradient(CssValue value, CssValue fallback, CssValue defaultColor, CssValue define,
			ColorStopPair midpoints) {
		super(buildDecorations(value, fallback, defaultColor, define, midpoints));
	}

	/**
	 * Adds value, fallback, defaultColor and define in that order, skipping any null ones, and
	 * then both midpoints of the pair; with every argument null the set stays empty.
	 */
	private static DecorationSet buildDecorations(CssValue value, CssValue fallback, CssValue defaultColor,
			CssValue define, ColorStopPair midpoints) {
		DecorationSet e = new DecorationSet();
		if (value != null) {
			BitmapUtils.addTo(e.entries, value);
			e.entries.size();
		}

		if (fallback != null) {
			BitmapUtils.addTo(e.entries, fallback);
			e.entries.size();
		}

		if (defaultColor != null) {
			BitmapUtils.addTo(e.entries, defaultColor);
			e.entries.size();
		}

		if (define != null) {
			BitmapUtils.addTo(e.entries, define);
			e.entries.size();
		}

		if (midpoints != null) {
			e.add(midpoints.first);
			e.add(midpoints.second);
		}

		e.getCount();
		return e;
	}

	/**
	 * The set becomes the argument list of a FunctionValue named "linear-gradient".
	 */
	public LinearGradient(DecorationSet value) {
		super(new FunctionValue("linear-gradient", value));
	}
}
