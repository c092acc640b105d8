/*
 * Adds a CSS `display: block` declaration to the collected styles whenever style rules are
 * gathered.
 */
package app.layout;

public final class DisplayProperty extends RtfDisplayHandlerBase {
    @Override
	public final void addStyleRules(StyleTarget target, AttributeSnapshotList styles) {
        styles.put(new CssDeclaration("display", CssValue.BLOCK, (byte) 0));
    }
}
