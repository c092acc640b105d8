package app.layout;

/**
 * The shape a DrawingML fill is built from when a legacy (binary or VML) shape is converted: its
 * fill properties are read from getShape(). isFillSuppressed leaves picture, texture and pattern
 * fills out; isNative and isChart tell where the shape came from.
 */
public interface ShapeSource {
    Shape getShape();

    boolean isFillSuppressed();

    boolean isNative();

    boolean isChart();
}
