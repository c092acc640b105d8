/*
 * Adds a single declaration that sets the display property to the block value.
 */
package app.layout;

public final class DisplayStyle extends RtfDisplayHandlerBase {

    @Override
    public final void addStyleRules(StyleTarget style, AttributeSnapshotList rules) {
        rules.put(new CssDeclaration("display", CssValue.BLOCK, (byte) 0));
    }
}
