package app.layout;

public final class RtfDisplayHandler extends RtfDisplayHandlerBase {
    @Override // app.layout.RtfDisplayHandlerBase
    public final void addStyleRules(StyleTarget holder, AttributeSnapshotList values) {
        // Always emits display:block, whatever the holder or existing values.
        values.put(new CssDeclaration("display", CssValue.BLOCK, (byte) 0));
    }
}
