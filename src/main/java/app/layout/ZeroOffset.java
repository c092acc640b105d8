package app.layout;

/// <summary>
/// Operator element with type code 0.
/// </summary>
public final class ZeroOffset extends OperatorElement
{
	/**
	 * Type code 0 is all that distinguishes this element; it has no state.
	 */
	@Override
	public final int getTypeCode() { return 0; } 
}
