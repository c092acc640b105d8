package app.layout;

/**
 * Border and break helpers for CSS output.
 */
public final class BreakStyles {
	/**
	 * Each border group lists the sides in top, right, bottom, left order.
	 */
	public static String[] borderPropertyNames = {
			"display",
			"border-top-style", "border-right-style", "border-bottom-style", "border-left-style",
			"border-top-width", "border-right-width", "border-bottom-width", "border-left-width",
			"border-top-color", "border-right-color", "border-bottom-color", "border-left-color",
			"background-color", };

	public static boolean isSectionEnd(LevelProperties props) {
		// Style codes 255 and 23 both give an unordered list (ListItemRenderer opens a <ul> and sets a serif label font for them).
		return props.getStyleCode() == 255 || props.getStyleCode() == 23;
	}

	public static String writingMode(int listStyle) {
		switch (listStyle) {
			case 1:
			case 3:
			case 5:
				return "tb-rl";
			case 2:
			case 4:
			// Unknown list styles fall back to horizontal text.
			default:
				return "lr-tb";
		}
	}

	public static void applyBreakBefore(int mode, CssRuleSet rules) {
		String pageBreak;
		switch (mode) {
			case 0:
				pageBreak = "auto";
				break;
			case 1:
				// A column break sets no page break.
				rules.setProperty("mso-column-break-before", "always");
				pageBreak = null;
				break;
			case 2:
			// Unknown modes produce an always page break.
			default:
				pageBreak = "always";
				break;
			case 3:
				pageBreak = "left";
				break;
			case 4:
				pageBreak = "right";
		}

		if (pageBreak != null) {
			rules.setProperty("page-break-before", pageBreak);
		}
		// These two properties are written for every mode.
		rules.setProperty("mso-break-type", "section-break");
		rules.setProperty("clear", "both");
	}
}
