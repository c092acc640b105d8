/*
 * A frame and cell property set whose defaults are read from the CellProperties default table,
 * with four of the limits multiplied by 50. Instances are shared through resolveFromParent, which
 * keeps one instance per equal value in the source's frameSettingsMap. That lookup uses
 * computeHash and equals, and both read the nested bundles through the lazy getters.
 */
package app.layout;

import app.codec.BitArrays;
import app.util.BitmapUtils;

/// <summary>
/// Frame property set whose defaults come from the document defaults table.
/// </summary>
public final class FrameSettings extends HashBuilder
{
	public FrameSettings(final MapRegistry documentMetrics)
	{
		super(documentMetrics);

		// Margins and minimum sizes take the scaled limits in pairs: minWidth and topMargin from
		// 3090, bottomMargin from 3070, minHeight and leftMargin from 3100, rightMargin from 3080.
		// For example, a table value of 2 becomes 100.
		minWidth =  topMargin = defaultWidthLimit;
		bottomMargin = defaultHeightLimit;
		minHeight =  leftMargin = defaultMaxWidth;
		rightMargin = defaultMaxHeight;
	}
	
	/**
	 * Starts as the shared static default, not null, so the getter only builds a source-based
	 * instance after this field has been set to null.
	 */
	public TableSettings tableSettings = defaultTable;
	
	public LayoutSettings layoutSettings = defaultLayout;
	
	public int countValue = defaultCount;

	/** The grid columns the cell spans (LineBoxBuilder, LineSegment). */
	public int lineCount;

	public int topMargin;
	
	public int bottomMargin;
	
	public int leftMargin;
	
	public int rightMargin;

	public int leftInset;
	
	public int rightInset;
	
	public boolean twoSided = defaultTwoSided;
	
	public boolean enabled = defaultEnabled;
	
	public boolean visible;

	public int margin = defaultMargin;
	
	public boolean wrapText;

	public LengthOrPercent style = defaultStyle;

	public int minWidth;

	public int minHeight;

	public static TableSettings defaultTable = new TableSettings(null);
	public static LayoutSettings defaultLayout = new LayoutSettings(null);
	public static int defaultMargin = (int)CellProperties.getDefaultValue(3050);
	public static boolean defaultEnabled = (boolean)CellProperties.getDefaultValue(3180);
	/**
	 * Holds true only when the table default for 3030 equals 2; any other value gives false.
	 */
	public static boolean defaultTwoSided = (int)CellProperties.getDefaultValue(3030) == 2;
	public static LengthOrPercent defaultStyle = (LengthOrPercent)CellProperties.getDefaultValue(3020);
	public static int defaultCount = (int)CellProperties.getDefaultValue(3060);
	/**
	 * The static defaults are set when the class loads, before any constructor or instance field
	 * initializer reads them.
	 */
	public static int defaultWidthLimit = (int)CellProperties.getDefaultValue(3090)*50;
	public static int defaultHeightLimit = (int)CellProperties.getDefaultValue(3070)*50;
	public static int defaultMaxWidth = (int)CellProperties.getDefaultValue(3100)*50;
	public static int defaultMaxHeight = (int)CellProperties.getDefaultValue(3080)*50;

	/**
	 * Must mix exactly the fields that equals compares. A field added to one but not the other
	 * breaks lookups in frameSettingsMap.
	 */
	@Override
	public final void computeHash()
	{
		mixInt(countValue);
		mixInt(topMargin);
		mixInt(bottomMargin);
		mixInt(leftMargin);
		mixInt(rightMargin);
		mixInt(leftInset);
		mixInt(rightInset);
		mixBoolean(twoSided);
		mixBoolean(enabled);
		mixBoolean(visible);
		mixInt(margin);
		mixBoolean(wrapText);
		mixObject(style);
		// The getters may create the nested bundles here, so computing the hash can replace a null
		// field with a new instance built from source.
		mixObject(getLayoutSettings());
		mixObject(getTableSettings());
		mixInt(minWidth);
		mixInt(minHeight);
		mixInt(lineCount);
	}

	@Override
	public final boolean equals(Object other)
	{
		if (other == this) return true;
		// A false from equalsHash ends the check before the cast and the field comparisons.
		if (!equalsHash(other)) return false;
		FrameSettings s = (FrameSettings)other;

		return countValue == s.countValue
			&& topMargin == s.topMargin
			&& bottomMargin == s.bottomMargin
			&& leftMargin == s.leftMargin
			&& rightMargin == s.rightMargin
			&& leftInset == s.leftInset
			&& rightInset == s.rightInset
			&& twoSided == s.twoSided
			&& enabled == s.enabled
			&& visible == s.visible
			&& margin == s.margin
			&& wrapText == s.wrapText
			&& BitArrays.equalsNullSafe(style, s.style)
			&& BitArrays.equalsNullSafe(getLayoutSettings(), s.getLayoutSettings())
			&& BitArrays.equalsNullSafe(getTableSettings(), s.getTableSettings())
			&& minHeight == s.minHeight
			&& minWidth == s.minWidth
			&& lineCount == s.lineCount;
	}

	@Override
	public final int hashCode()
	{
		// Kept as an override next to equals so that the hash from HashBuilder pairs with the
		// field comparison above.
		return super.hashCode();
	}

	/// <summary>
	/// Lazily initializes nested prop bundle object if required.
	/// </summary>
	public final TableSettings getTableSettings()
	{
		if (tableSettings == null)
		{
			tableSettings = new TableSettings(source);
		}
		return tableSettings;
	}

	public final LayoutSettings getLayoutSettings()
	{
		if (layoutSettings == null)
		{
			layoutSettings = new LayoutSettings(source);
		}
		return layoutSettings;
	}

	/// <summary>
	/// Returns the cached instance equal to the given settings, caching it if absent.
	/// </summary>
	public static FrameSettings resolveFromParent(FrameSettings style)
	{
		// A null argument gets a fresh instance with no source, which the next check returns
		// without caching.
		if(style == null)
			style = new FrameSettings(null);
		
		MapRegistry source = style.source;
		if ( source == null) return style;
		// Frozen instances are returned as they are, without any lookup.
		if ( style.frozen) return style;
		
		// The first equal instance stored wins. Two separately built settings with the same field
		// values and the same source both resolve to whichever was stored first, so callers must
		// use the returned instance.
		FrameSettings cached = BitArrays.getIfPresent(source.frameSettingsMap, style);
		if ( cached == null)
		{
			BitmapUtils.put(style.source.frameSettingsMap, style, style);
		}
		else {
			style = cached;
		}
		
		return style;
	}

	// Stand-in: the cell's fixed height (LineBoxBuilder) is not read from the source yet; it stays unset.
	public HeightSetting fixedHeight = new HeightSetting();
}
