package app.layout;

/**
 * Adds a display declaration to the style.
 */
public final class DisplayBlockStyler extends RtfDisplayHandlerBase {
    /**
     * Always adds display with the BLOCK value, whatever the target.
     */
    @Override
    public final void addStyleRules(StyleTarget t, AttributeSnapshotList css) {
        css.put(new CssDeclaration("display", CssValue.BLOCK, (byte) 0));
    }
}
