package app.codec;

/**
 * One outline of a polygon: its vertices in order; a closed contour joins the last vertex back to
 * the first.
 */
public final class Contour extends NodeList2<Vertex> {
    public boolean closed;
}
