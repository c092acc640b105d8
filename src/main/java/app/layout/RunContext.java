package app.layout;

import app.codec.FontFactory;
import app.codec.ShapeBuilder;

/// <summary>
/// Holds the document and a lazily created shape builder.
/// </summary>
public final class RunContext
{
	public ShapeBuilder cache;
	public boolean autoFlush;
	public BaseDocument parent;
	public EditRange pendingState;
	/** Debug layout: the math objects skip their own layout preparation and finishing (Fraction). */
	public boolean debug;

	public final FontFactory fetchFontMetrics() { return parent.getFontFactory(); }

	/**
	 * The builder is created on the first request and then reused. This class never resets it to
	 * null.
	 */
	public final ShapeBuilder getCache()
	{
		if (cache == null)
		{
			cache = new ShapeBuilder();
		}

		return cache;
	}

	public RunContext(
		final BaseDocument documentMetrics,
		final boolean autoFlush)
	{
		parent = documentMetrics;
		this.autoFlush = autoFlush;
	}
}
