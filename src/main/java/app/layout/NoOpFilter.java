package app.layout;

/// <summary>
/// Cursor that accepts every character and leaves positions unchanged.
/// </summary>
public final class NoOpFilter implements CharCursor
{
	@Override
	public final void moveTo(int pos) { }
	@Override
	public final boolean accepts(char ch) { return true; }
	@Override
	public final int readAt(int pos) { return pos; }

	/**
	 * The class has no state, so this one shared instance serves all callers.
	 */
	public static CharCursor NO_OP = new NoOpFilter();
}
