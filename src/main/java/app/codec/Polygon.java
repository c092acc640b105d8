package app.codec;

/**
 * A flat face of the 3D surface model: its contours, the face normal, a face type, the drawing
 * priority, and the stroke and surface it is drawn with.
 */
public final class Polygon extends SurfaceNodeList<Contour> {
    public Vector3 normal;
    public int type;
    public int priority;
    public StrokeStyle strokeStyle;
    public Drawable surface;
    public Drawable owner;

    public Polygon(Vector3 normal, int type, int priority, StrokeStyle strokeStyle, Drawable surface) {
        this.normal = normal;
        this.type = type;
        this.priority = priority;
        this.strokeStyle = strokeStyle;
        this.surface = surface;
    }

    /** A flat face in the x-y plane, facing the viewer (+z). */
    public Polygon(int priority, StrokeStyle strokeStyle, Drawable surface) {
        this(new Vector3(0, 0, 1), 0, priority, strokeStyle, surface);
    }

    public final int getContourCount() {
        return size();
    }

    public final Contour getContour(int index) {
        return getChild(index);
    }

    public final void addContour(Contour contour) {
        addChild(contour);
    }
}
