package app.layout;

/**
 * One of the object defaults a theme writes (DrawingWriter.writeTextStyle writes each part that is set, in this
 * order, inside the element it is given): the shape properties, the text body properties, the paragraph list styles
 * and the shape style.
 */
public final class ShapeDefault {
    public DocumentState textProps;
    public PropertyContainer bodyProps;
    public StyleTable paragraphProps;
    public ShapeStyleBase shapeStyle;
}
