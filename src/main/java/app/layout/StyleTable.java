/*
 * Maps a style number from 1 to 48 to a StyleInfo built from fixed tables. The row, (style - 1) /
 * 8, selects an offset or advance value. The column, (style - 1) % 8, selects the width and
 * context tables, and style 41 overrides both with its own presets.
 */
package app.layout;

public final class StyleTable {
	public static Object[] glyphTables = {
		StylePresets.firstWidths,
		StylePresets.secondWidths,
		new int[] {
			4
		},
		new int[] {
			5
		},
		new int[] {
			6
		},
		new int[] {
			7
		},
		new int[] {
			8
		},
		new int[] {
			9
		}
	};

	public static Object[] glyphTablesAlt = {
		StylePresets.firstContexts,
		StylePresets.secondContexts,
		null,
		null,
		null,
		null,
		null,
		null
	};

	public static int[] advanceTable = {
		0,
		0,
		2,
		2,
		0,
		2
	};

	public static int[] offsetTable = {
		0,
		0,
		0,
		0,
		0,
		0
	};

	public static int[] widthTable = {
		3,
		5,
		5,
		7,
		5,
		5
	};

	public static StyleIndex[] styleIndexTable = {
		null,
		new StyleIndex(0),
		new StyleIndex(1),
		new StyleIndex(2),
		null,
		new StyleIndex(2)
	};

	public static ChartStyleLineRef[] styleSetTable = {
		null,
		new ChartStyleLineRef(1, null),
		null,
		null,
		null,
		null
	};
	
	public static EditContext[] getEditContexts(int style)  {
		int xlif = (style - 1) % 8;
		EditContext[] chain = (EditContext[])glyphTablesAlt[xlif];
		if (style == 41) {
			return StylePresets.style41Contexts;
		}
		return chain;
	}

	public static int[] getWidths(int style)  {
		int xlif = (style - 1) % 8;
		int[] widths = (int[])glyphTables[xlif];
		if (style == 41) {
			return StylePresets.style41Widths;
		}
		return widths;
	}

	public static void checkStyle(int style)  {
	    if (0 >= style || style > 48) {
	        throw new IllegalArgumentException("Style value must be in range between 1 and 48 inclusively.");
	    }
	}

	/**
	 * For example, style 19 gives row 2 and column 2, so the widths are {4}, there are no
	 * contexts, and the offset is 0 when allowed or the advance 2 otherwise.
	 */
	public static StyleInfo getStyle(int style, boolean allowed)  {
		checkStyle(style);
		int xlif = (style - 1) / 8;
		int styleOffset = allowed ? offsetTable[xlif] : advanceTable[xlif];
		int[] widths = getWidths(style);
		EditContext[] chain = getEditContexts(style);
		return new StyleInfo(styleOffset, widths, chain);
	}
}
