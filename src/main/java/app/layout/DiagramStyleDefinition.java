/*
 * Holds the parts of a diagram style definition and finds one of its style entries by name with a
 * linear scan.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;

/// <summary>
/// Holds style definitions and looks them up by name.
/// </summary>
public final class DiagramStyleDefinition extends EntryHolder
{
	public String uniqueId;
	public String minVer;
	public FontFace[] categories;
	public SymbolMap scene3d;
	public ObjectShape[] titles;
	public ObjectShape[] descriptions;
	public StyleDef[] styles;

	public final StyleDef findStyleByName(String styleName)
	{
		// When hasText rejects the name, the loop is skipped and null is returned; otherwise the
		// first entry with an equal name wins.
		if(StringUtil.hasText(styleName))
		for (StyleDef style : styles)
		{
			if (MessageFormatter.areEqual(style.name, styleName))
			{
				return style;
			}
		}

		return null;
	}

}
