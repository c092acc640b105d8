package app.layout;

/** A shape style's text insets in EMU, which the VML converter stores under shape properties 129 to 132. */
public class TransformedShapeHolder {
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
}
