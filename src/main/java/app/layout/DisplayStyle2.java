/*
 * Adds a display declaration with the block value to the properties of whatever row or cell it
 * styles.
 */
package app.layout;

public final class DisplayStyle2 extends RtfDisplayHandlerBase
{
	@Override
	public final void addStyleRules(StyleTarget rowOrCell, AttributeSnapshotList props)
	{
		props.put(new CssDeclaration("display", CssValue.BLOCK, (byte) 0));
	}

}
