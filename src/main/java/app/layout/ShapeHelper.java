package app.layout;

/**
 * Helpers the shape layout uses to read a shape's raw property values.
 */
public final class ShapeHelper {
    private ShapeHelper() {
    }

    /** A flag property counts as set when it is present and its integer value is not 0. */
    public static boolean isNonZero(Object value) {
        return value != null && ((Integer) value).intValue() != 0;
    }

    // Stand-in: whether the shape is laid out wrapped rather than inline (ShapeLayoutBuilder swaps which axis each float
    // flag controls by it); no file shows the property it comes from, so not wrapped.
    public static boolean isWrapped(ContainerShape container) {
        return false;
    }

    // Stand-in: the shape's drawing with its effects, or without its shadow and reflection (ShapeLayoutBuilder measures
    // both for the 3-D scaling, as its shadow branch measures a DocumentSource); the drawing is not built here, so an
    // empty one.
    public static app.codec.DocumentSource getEffectBounds(ContainerShape container, boolean withoutEffects) {
        return new app.codec.DocumentSource();
    }

    // Stand-in: the bounding rectangle of a drawing is not measured here; an empty rectangle (its zero width makes the
    // 3-D zoom and stretch scales clamp to 1, no shrink).
    public static app.codec.Rectangle getBoundingRect(app.codec.DocumentSource drawing) {
        return new app.codec.Rectangle();
    }

    // Stand-in: the 3-D base rectangle from the shape's bounds with its zoom and stretch flags (keys 1984/1985) is not
    // set up here; the metrics keep it unset.
    public static void setupBaseRect(app.codec.Rectangle bounds, boolean zoom, boolean stretch, ShapeMetrics metrics) {
    }
}
