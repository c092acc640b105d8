/*
 * Adds a CSS `font-style: italic` declaration to the styles gathered for fonts.
 */
package app.layout;

public final class FontStyleProperty2
extends RtfDisplayHandlerBase {
    @Override
	public final void addFontStyles(StyleTarget target, AttributeSnapshotList styles) {
        styles.put(new CssDeclaration("font-style", CssValue.ITALIC, (byte) 0));
    }
}
