package app.layout;

/**
 * The frame that holds a shape's fill (its Element2) and the shape style the fill may refer to;
 * Element2 swaps the fill and the style through it.
 */
public interface ElementHolder {
    ShapeStyleBase getStyle();

    void setStyle(ShapeStyleBase style);

    Element2 getElement();

    void setElement(Element2 element);
}
