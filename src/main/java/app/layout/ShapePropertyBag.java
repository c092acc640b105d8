package app.layout;

/**
 * The geometry and descriptive properties of a shape as Shape.getPropertyBag hands them out: the
 * coordinate space (size and origin), size setters, rotation, flips, depth and the flags and texts
 * of the shape. A shape in a graphic frame reads them from the frame; other shapes from their own
 * properties.
 */
public interface ShapePropertyBag {
    int getCoordWidth();

    int getCoordHeight();

    void setCoordWidth(int width);

    void setCoordHeight(int height);

    int getCoordOriginX();

    int getCoordOriginY();

    void setCoordOriginX(int x);

    void setCoordOriginY(int y);

    int getOffsetX();

    int getOffsetY();

    /** Sets the width in points; adjust lets the change carry over to the related sizes. */
    void setWidth(double width, boolean adjust);

    void setHeight(double height, boolean adjust);

    /** Degrees. */
    double getRotation();

    boolean isFlipHorizontal();

    boolean isFlipVertical();

    void setFlipHorizontal(boolean flip);

    void setDepth(int depth);

    int getShapeType();

    int getSlideIndex();

    String getName();

    void setName(String name);

    String getTitle();

    String getDescription();

    boolean isAspectLocked();

    void setAspectLocked(boolean locked);

    boolean isHidden();

    boolean isGroup();

    boolean isShadowed();

    boolean isTransparent();

    boolean isReadOnly();

    boolean isEmpty();
}
