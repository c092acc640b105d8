package app.codec;

/**
 * Stand-in for the engine type Label: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 * Real here: fromRectangle, fromRect and fromLine (a rectangle's and a line's figure) and the segment adders.
 */
public class Label implements Cloneable {
    private app.codec.PathOutline geometry;
    private app.codec.PathOutline outline;
    private app.codec.Rectangle rect;
    public java.util.ArrayList<Object> children = new java.util.ArrayList<>();
    public Object closeFigure;
    public boolean closed;
    public Object filled;
    public Object handled;
    public Object id;
    public boolean repeated;
    public Object visible;
    public static app.codec.Label curve(long[] p0) { return null; }
    /** A figure of the one straight line (PictDrawState's lines, LayoutNode3's rules), as its twin fromRectangle gives a rectangle's. */
    public static app.codec.Label fromLine(long p0, long p1) { app.codec.Label figure = new app.codec.Label(); figure.addLine(p0, p1); return figure; }
    public static app.codec.Label fromPoints(long[] p0) { return null; }
    public static app.codec.Label fromPoints(long[] p0, boolean p1, boolean p2) { return null; }
    /** The rectangle's figure, as its twin fromRectangle gives it (PictDrawState's rectangles, LayoutNode3, PathShape, LabelUtil, DrawingWriter2). */
    public static app.codec.Label fromRect(app.codec.Rectangle p0) { return fromRectangle(p0); }
    /** A closed figure through the rectangle's corners (a region's scan rectangle, RasterDrawer.drawPicture), as Flag.rect's figure. */
    public static app.codec.Label fromRectangle(app.codec.Rectangle p0) { app.codec.Label figure = new app.codec.Label(); figure.addPolyline(new long[] { GeometryUtil.pack(p0.x, p0.y), GeometryUtil.pack(p0.getRight(), p0.y), GeometryUtil.pack(p0.getRight(), p0.getBottom()), GeometryUtil.pack(p0.x, p0.getBottom()) }, true); return figure; }
    public static app.codec.Label line(long p0, long p1) { return null; }
    public static app.codec.Label polyline(long[] p0, boolean p1, boolean p2) { return null; }
    public static app.codec.Label segment(java.lang.Object p0, java.lang.Object p1) { return null; }
    public Object add(app.codec.PathOutline p0) { children.add(p0); p0.parent = this; return null; }
    public Object add(app.codec.RayCast p0) { children.add(p0); return null; }
    /** Adds the points as one polyline outline of this figure (the flag as PathOutline takes it). */
    public Object addPolyline(long[] p0, boolean p1) { app.codec.LongList points = new app.codec.LongList(); for (long p : p0) points.add(p); return add(new app.codec.PathOutline(points, p1)); }
    /** Adds the arc to the figure (as append and add take one). */
    public Object addArc(app.codec.RayCast p0) { return append(p0); }
    public Object addChild(app.codec.PathOutline p0) { children.add(p0); p0.parent = this; return null; }
    /** Adds a curve segment to the figure (as addSegment). */
    public Object addChild(app.codec.BezierCurve p0) { return addSegment(p0); }
    public Object addOutline(app.codec.PathOutline p0) { return null; }
    public Object addSegment(app.codec.BezierCurve p0) { children.add(p0); return null; }
    public void addLine(long p0, long p1) { children.add(new long[] {p0, p1}); }
    public Object append(app.codec.RayCast p0) { children.add(p0); return null; }
    public app.codec.Label copy() { try { return (app.codec.Label) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public int count() { return children.size(); }
    public Object get(int p0) { return children.get(p0); }
    public java.lang.Object getChild(int p0) { return children.get(p0); }
    public int getChildCount() { return children.size(); }
    public int getCount() { return 0; }
    public long getPoint(boolean p0) { return 0; }
    public Object setGeometry(app.codec.BezierCurve p0) { return null; }
    public Object setGeometry(app.codec.PathOutline p0) { return null; }
    public Object setGeometry(app.codec.Rectangle p0, boolean p1) { return null; }
    public Object setOutline(app.codec.PathOutline p0) { return null; }
    public Object setRect(app.codec.Rectangle p0) { return null; }
    public long startPoint(boolean p0) { return 0; }
    public Object transform(app.codec.Matrix2 p0) { return null; }
    public int getValue() { return 0; }
}
