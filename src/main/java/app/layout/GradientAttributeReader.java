/*
 * Reads numeric SVG gradient attributes and holds the default gradient bounds and the table of
 * spread-method names.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.Rectangle;
import app.codec.StringUtil;
import app.layout.ref.BooleanHolder;
import app.layout.ref.FloatHolder;

/// <summary>
/// Reads gradient attributes from SVG nodes.
/// </summary>
public final class GradientAttributeReader
{
	/// <summary>
	/// Reads a numeric attribute; <paramref name="explicit"/> tells whether it was parsed directly.
	/// </summary>
	public static float readFloatAttribute(ShapeContext ctx,
		SvgNode node, String attributeName, float defaultValue, BooleanHolder explicit)
	{
		// An absent attribute returns the default and leaves explicit as it was, so callers must
		// set it beforehand.
		if (node.attributes.containsKey(attributeName) == false)
		{
			return defaultValue;
		}

		String attributeString = node.getAttribute(attributeName, null);
		StringUtil.hasText (attributeString);

		FloatHolder fillOpacity = new FloatHolder(0.0f);
		
		// A value that parses as opacity is returned directly and marks explicit as true.
		boolean success = SvgStyleParser.parseOpacityInto(attributeString, ctx, fillOpacity);
		float result = fillOpacity.value;
		if (success)
		{
			explicit.value = true;
			return result;
		}

		// Otherwise the attribute is resolved as a length in pixels, falling back to defaultValue.
		explicit.value = false;
		result = SvgStyleParser.resolveLengthPx(ctx, node, attributeName, defaultValue);
		return result;
	}

	public static Rectangle DEFAULT_BOUNDS = new Rectangle(0.0f, 0.0f, 75.0f, 75.0f);

	public static final ContentTypeTable SPREAD_METHODS = new ContentTypeTable
	("stop", "reflect", "repeat", "pad");
}
