/*
 * Adds a block display declaration to the style rules, whatever the target.
 */
package app.layout;

public final class DisplayItemRegistrar extends RtfDisplayHandlerBase {

    @Override
    public final void addStyleRules(StyleTarget s, AttributeSnapshotList l) {
        l.put(new CssDeclaration("display", CssValue.BLOCK, (byte) 0));
    }
}
