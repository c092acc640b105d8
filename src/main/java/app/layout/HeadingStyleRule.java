package app.layout;

/**
 * Style rule for a block with smaller, bold text.
 */
public final class HeadingStyleRule extends RtfDisplayHandlerBase
{
    /**
     * Appends the size declaration, then the weight declaration.
     */
    @Override
    public final void addFontStyles(StyleTarget target, AttributeSnapshotList rtf)
    {
        // Adds the font size
        rtf.put(new CssDeclaration("font-size", new Length(0.83, 7), (byte) 0));
        // Adds the font weight
        rtf.put(new CssDeclaration("font-weight", CssValue.BOLD, (byte) 0));
    }

    @Override
    public final void addStyleRules(StyleTarget target, AttributeSnapshotList rtf)
    {
        // Displays the element as a block
        String name = "display";
        CssDeclaration newDeclaration = new CssDeclaration(name, CssValue.BLOCK, (byte) 0);
        rtf.put(newDeclaration);
        // The shared defaults run after the display declaration is already in the list.
        RtfDisplayHandlerBase.applyDefaults(target, rtf, false);
    }
}
