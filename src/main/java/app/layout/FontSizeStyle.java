/*
 * Adds a font-size declaration with the larger keyword to the properties of the styled row or
 * cell.
 */
package app.layout;

public final class FontSizeStyle extends RtfDisplayHandlerBase
{
	@Override
	public final void addFontStyles(StyleTarget rowOrCell, AttributeSnapshotList props)
	{
		props.put (new CssDeclaration("font-size", CssValue.LARGER, (byte)0));
	}
}
