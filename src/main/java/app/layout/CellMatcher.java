/*
 * Decides whether a table cell matches from its row and column spans, a size held in its WidthSlot
 * and a match mode, and reports extents as the larger of the row span and a slot value. Any span
 * above zero makes matchesCell return false before the mode is read.
 */
package app.layout;

/// <summary>
/// Decides whether a table cell matches, based on its spans and the match type.
/// </summary>
public final class CellMatcher
{
	public WidthSlot stats;
	public int matchType;
	public int rowSpan;
	public int colSpan;
	
	public CellMatcher()
	{
		stats = new WidthSlot();
		// Mode 2 is the default, so a new matcher accepts every unspanned cell whose slot size is
		// at most 5.
		matchType = 2;
	}
	
	public final boolean matchesCell(boolean isOdd)
	{
		if (hasNoSpan() == false)
		{
			return false;
		}
		else if (stats.size > 5)
		{
			return false;
		}
		else
		{
			boolean result;
			// Mode 0 never matches, 1 returns isOdd, 2 always matches; any other value throws.
			switch(matchType)
			{
				case 0:
					result = false;
					break;
				case 1:
					result = isOdd;
					break;
				case 2:
					result = true;
					break;
				default:
					throw new IllegalStateException("Unexpected cell match type value.");
			}

			return result;
		}
	}

	public final int maxExtentHigh()
	{
		return Math.max(rowSpan, stats.spacingBefore);
	}

	public final int maxExtentLow()
	{
		return Math.max(rowSpan, stats.size);
	}

	public final boolean hasNoSpan()
	{
		return !hasRowSpan() && !hasColSpan();
	}

	public final boolean hasRowSpan()
	{
		return rowSpan > 0;
	}

	public final boolean hasColSpan()
	{
		return colSpan > 0;
	}

	public final void setColSpan(int value)
	{
		// Zero is accepted and clears the span, so hasNoSpan can become true again.
		if(value < 0)
			throw new IllegalArgumentException(
				"Specified argument was out of the range of valid values.\r\nParameter name: value");
		
		colSpan = value;
	}

	public final void setRowSpan(int value)
	{
		if ( value < 0)
			throw new IllegalArgumentException(
				"Specified argument was out of the range of valid values.\r\nParameter name: value");
		
		rowSpan = value;
	}
}
