package app.codec;

/**
 * One outline of a polygon: its vertices in order; a closed contour joins the last vertex back to
 * the first. A hole is cut out of the polygon's other contours.
 */
public final class Contour extends SurfaceNodeList<Vertex> {
    public boolean closed;
    public boolean hole;

    public Contour() {
    }

    public Contour(int capacity, boolean closed) {
        this.children.ensureCapacity(capacity);
        this.closed = closed;
    }

    public final void setHole(boolean hole) {
        this.hole = hole;
    }
}
