package app.codec;

/**
 * The shape ids handed out while the drawings of one document are written: one map serves the main drawing and
 * the header/footer drawing, so that no two shapes of the document share an id.
 */
public final class ShapeIdMap {
}
