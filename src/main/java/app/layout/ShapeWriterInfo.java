package app.layout;

/**
 * What a shape converter tells about the shape it converts (GroupShapeWriter names it ShapeInfo, a name the
 * shape node kind already has): the shape, and whether it is converted at the top level, nested in a group,
 * or as a placeholder.
 */
public interface ShapeWriterInfo {
    boolean isTopLevel();

    Shape getShape();

    boolean isPlaceholder();

    boolean isNested();
}
