/*
 * Picks black or white for automatic colours from a stack of layout settings. push stores the new
 * settings only when they have shading and otherwise repeats the current top, so peek yields the
 * nearest shaded settings. resolve leaves explicit colours alone and derives a contrasting colour
 * from that entry's pattern and colours.
 */
package app.layout;

import app.codec.Color2;
import app.codec.ObjectList;

public final class ColorTable {
	public ObjectList<LayoutSettings> stack;
	/**
	 * Stands in for an automatic background colour when resolve blends a shading pattern.
	 */
	public static Color2 defaultColor = Color2.WHITE;

	public ColorTable() {
		this.stack = new ObjectList<>();
		// The null sentinel makes peek on a fresh table return null, which resolve answers with
		// the caller's fallback colour.
		this.stack.push((LayoutSettings) null);
	}

	/** Resolves color for text displayed over the current shading. */
	public final Color2 resolveFor(Color2 foreground) {
		return resolve(foreground, Color2.BLACK);
	}

	/**
	 * Over no shading, an automatic colour contrasts with the run's own background (black unless the
	 * background is set and no brighter than 0.238, as over shading).
	 */
	public final Color2 blend(Color2 c, Color2 background) {
		boolean dark = background != null && !background.isEmpty() && !background.isAuto()
				&& !(background.getBrightness() > 0.238F);
		return resolve(c, dark ? Color2.WHITE : Color2.BLACK);
	}

	/**
	 * Only automatic colours are replaced; any explicit colour returns as passed.
	 */
	public final Color2 resolve(Color2 c, Color2 foreground) {
		if (!c.isAuto())
			return c;

		LayoutSettings cs = this.stack.peek();
		if (cs == null)
			return foreground;

		int code = cs.getShadingPattern();
		boolean i = code != 0 && code != '\uffff';
		if (i) {
			// Codes 14 to 25 always give black, without looking at the colours.
			switch (code) {
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				return Color2.BLACK;
			default:
				// The pattern ratio weights the settings' foreground colour against the background
				// colour: with ratio 0.25, brightness 0.1 and 0.3, luminance is 0.025 + 0.225 =
				// 0.25, above 0.238, so black.
				float alpha = (float) ShadingPatterns.getShadingRatio(code);
				Color2 bg = cs.getForegroundColor();
				Color2 clr = bg.isAuto() ? Color2.BLACK : bg;
				// Despite its name, bgBrightness holds the brightness of the foreground colour,
				// using black when that colour is automatic.
				float bgBrightness = clr.getBrightness();
				clr = cs.getBackgroundColor();
				clr = clr.isAuto() ? defaultColor : clr;
				float fgBrightness = clr.getBrightness();
				float luminance = alpha * bgBrightness + (1.0F - alpha) * fgBrightness;
				return luminance > 0.238F ? Color2.BLACK : Color2.WHITE;
			}
		} else {
			// With no pattern, white is chosen only for a set background with brightness at most
			// 0.238; an automatic background gives black.
			return !cs.getBackgroundColor().isAuto() && !(cs.getBackgroundColor().getBrightness() > 0.238F)
					? Color2.WHITE
					: Color2.BLACK;
		}
	}

	public final void push(LayoutSettings viProps) {
		boolean cf = viProps != null && viProps.hasShading();
		LayoutSettings cs = cf ? viProps : this.stack.peek();
		this.stack.push(cs);
	}
}
