// Stand-in: the style a shape context draws its fill from (LabelUtil.convertShape asks it for the fill of the context's fill context); gives the empty fill.
package app.layout;

public class ShapeFillStyle
{
    public DrawingFill getFillFor(Object fillContext)
    {
        return DrawingFill.NONE;
    }
}
