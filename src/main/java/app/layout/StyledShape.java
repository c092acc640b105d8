package app.layout;

/**
 * The shape a style gives (ShapeStyleBase.getShape): its shape properties, which PageRenderer hands to a
 * diagram chart's series when no shape of the layout node's name is found.
 */
public final class StyledShape {
    public Point shapeProps;
}
