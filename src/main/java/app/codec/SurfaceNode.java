package app.codec;

/**
 * A node of the 3D surface model (a vertex, a contour of vertices, a polygon of contours). A
 * visitor walks it through accept.
 */
public abstract class SurfaceNode {
    public abstract void accept(Visitor visitor);
}
