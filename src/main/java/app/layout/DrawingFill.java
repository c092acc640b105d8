// Stand-in: a shape's fill as the drawing export reads it (its entry count, its resolution against a style); gives an empty fill that resolves to nothing.
package app.layout;

import app.layout.core.ResolvedFill;

public class DrawingFill
{
    public static final DrawingFill NONE = new DrawingFill();

    public int size()
    {
        return 0;
    }

    public ResolvedFill resolveFill(StyleContext styleContext, boolean forText)
    {
        return null;
    }
}
