package app.layout;

import app.codec.Label;

/// <summary>
/// A lineTo path command.
/// </summary>
public final class LineToPath implements Handler, Cloneable
{
	public EndPoint endPoint;

	public LineToPath() { }

	public LineToPath(EndPoint point)
	{
		endPoint = point;
	}

	/// <summary>
	/// Writes the path segment to the stream.
	/// </summary>
	@Override
	public final void write(XmlWriter xmlWriter)
	{
		xmlWriter.startElement("a:lnTo");
		xmlWriter.writePoint(endPoint);
		xmlWriter.endElement(false);
	}

	/// <summary>
	/// Adds a line from the current point to the end point.
	/// </summary>
	@Override
	public final void apply(OptionMarker pathMeasures, Label pathBuilder)
	{
		// pathMeasures must be a PathBuildState, or the cast throws.
		PathBuildState state = (PathBuildState)pathMeasures;

		// The current point moves only after the line is added, so the next segment starts at this
		// end point.
		final long endPointVal = state.encodePoint(endPoint);
		pathBuilder.addLine(state.currentPoint, endPointVal);
		state.currentPoint = endPointVal;
	}

	/// <summary>
	/// Returns a deep clone of this instance.
	/// </summary>
	@Override
	public final Handler copy()
	{
		LineToPath clone;
		try
		{
			clone = (LineToPath)this.clone();
		}
		catch(CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}

		// endPoint is copied so the clone never shares it with the original; a null endPoint stays
		// null.
		if (endPoint != null)
		clone.endPoint = endPoint.copy();
		
		return clone;
	}
}
