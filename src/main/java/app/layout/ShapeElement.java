package app.layout;

/** A part of a shape's fill geometry (PictureRenderer walks them; a part of kind 4 adds no path). */
public class ShapeElement {
    public int kind;
}
