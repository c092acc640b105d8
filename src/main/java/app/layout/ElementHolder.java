package app.layout;

/**
 * The frame that holds a shape's fill (its FillBase) and the shape style the fill may refer to;
 * FillBase swaps the fill and the style through it.
 */
public interface ElementHolder {
    ShapeStyleBase getStyle();

    void setStyle(ShapeStyleBase style);

    FillBase getElement();

    void setElement(FillBase element);
}
