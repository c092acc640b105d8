package app.codec;

/**
 * The path geometry a render context hands to the 3-D outline builder (ContextAccessor.getGeometry, kept on
 * OutlineBuilder.geometry). Nothing reads a member of it yet; it holds none.
 */
public class PathGeometry {
}
