package app.layout;

import app.codec.Color2;

/// <summary>
/// Resolves line colours, falling back to the resource loader for empty ones.
/// </summary>
public final class ObjectShapeResolver
{
	public LayoutInfo cachedLayout = null;
	public TextRenderContext fallbackProvider;
	public LaidOutTextNode owner;
	/** The underline being drawn across consecutive nodes, or null. */
	public UnderlineRun run;

	/**
	 * Calls isEmpty on property 450 directly, so a null value throws. An empty underline colour
	 * follows the text colour, resolved by the render context against the shading.
	 */
	public final Color2 resolveShape(final LineFormat lnf)
	{
		final Color2 color = (Color2)lnf.getProperty(450);

		if (color.isEmpty())
		{
			return fallbackProvider.mapColor(lnf.getColor());
		}

		return color;
	}

	public ObjectShapeResolver(TextRenderContext scopedServiceProvider)
	{
		fallbackProvider = scopedServiceProvider;
	}
}
