package app.layout;

import app.codec.Color2;
import app.codec.MathUtil;

/// <summary>
/// Represents a transformation that scales the red component of a colour by a given factor.
/// </summary>
public final class ScaleTransform extends BaseTransform
{
	/// <summary>
	/// Writes the "redMod" attribute.
	/// </summary>
	@Override
	public final void setProperty(String prefix, XmlWriter writer)
	{
		BaseTransform.writeValue("redMod", prefix, value, writer);
	}

	/// <summary>
	/// Returns the transform type code.
	/// </summary>
	@Override
	public final int getDepth() { return 21; } 

	@Override
	public final EditContext newInstance()
	{
		return new ScaleTransform();
	}

	/**
	 * Scales only red by value and rounds it. Alpha, green and blue pass through unchanged, so
	 * value 0.5 turns red 200 into 100.
	 */
	@Override
	public final Color2 applyStyle(Color2 color)
	{
		return new Color2(color.getAlpha(), MathUtil.round(value * color.getRed()), color.getGreen(), color.getBlue());
	}

}
