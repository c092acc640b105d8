package app.layout;

import app.codec.Color2;

/// <summary>
/// Resolves line colours, falling back to the resource loader for empty ones.
/// </summary>
public final class ObjectShapeResolver
{
	public LayoutInfo cachedLayout = null;
	public ResourceLoader3 fallbackProvider;
	public BaseLayoutNode2 owner;
	/** The underline being drawn across consecutive nodes, or null. */
	public UnderlineRun run;

	/**
	 * Calls isEmpty on property 450 directly, so a null value throws. An empty colour defers to
	 * the fallback provider using the line's colour key.
	 */
	public final Color2 resolveShape(final LineFormat lnf)
	{
		final Color2 color = (Color2)lnf.getProperty(450);

		if (color.isEmpty())
		{
			return fallbackProvider.resolveColor(lnf.getColorKey());
		}

		return color;
	}

	public ObjectShapeResolver(ResourceLoader3 scopedServiceProvider)
	{
		fallbackProvider = scopedServiceProvider;
	}
}
