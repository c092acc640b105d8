/*
 * Style handler whose rules always add the same fixed declarations: block display, monospace font
 * family and preformatted white space.
 */
package app.layout;

public final class HtmlDefaultStyles extends RtfDisplayHandlerBase {
    public static DeclarationBlock defaults = new DeclarationBlock(new CssDeclaration("display", CssValue.BLOCK, (byte) 0), new CssDeclaration("font-family", new LengthList(CssValue.MONOSPACE)), new CssDeclaration("white-space", CssValue.PRE, (byte) 0));

    @Override
    public final void addStyleRules(StyleTarget styleTarget, AttributeSnapshotList attributeSnapshotList) {
        attributeSnapshotList.putAll(defaults);
    }
}
