/*
 * Adds an italic font-style declaration whenever font styles are collected, whatever the target.
 */
package app.layout;

public final class FontStyleProperty extends RtfDisplayHandlerBase {
	@Override
	public final void addFontStyles(StyleTarget target, AttributeSnapshotList declarations) {
		declarations.put(new CssDeclaration("font-style", CssValue.ITALIC, (byte) 0));
	}
}
