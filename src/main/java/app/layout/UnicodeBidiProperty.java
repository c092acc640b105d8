/*
 * Adds a unicode-bidi declaration of NORMAL to the list, whatever the target.
 */
package app.layout;

public final class UnicodeBidiProperty extends RtfDisplayHandlerBase {
    @Override
    public final void addStyleRules(StyleTarget target, AttributeSnapshotList list) {
        list.put(new CssDeclaration("unicode-bidi", CssValue.NORMAL, (byte) 0));
    }
}
