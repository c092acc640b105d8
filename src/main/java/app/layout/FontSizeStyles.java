/*
 * Adds declarations for a smaller font size and, among the style rules, a sub vertical alignment
 * with normal line height.
 */
package app.layout;

public final class FontSizeStyles extends RtfDisplayHandlerBase {

    @Override
    public final void addFontStyles(StyleTarget style, AttributeSnapshotList rules) {
        rules.put(new CssDeclaration("font-size", CssValue.SMALLER, (byte) 0));
    }

    @Override
    public final void addStyleRules(StyleTarget style, AttributeSnapshotList rules) {
        rules.put(new CssDeclaration("vertical-align", CssValue.SUB, (byte) 0));
        rules.put(new CssDeclaration("line-height", CssValue.NORMAL, (byte) 0));
    }
}
