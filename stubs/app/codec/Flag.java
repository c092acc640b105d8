package app.codec;

/**
 * Stand-in for the engine type Flag: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 * line and rect are real: the path of a line or a rectangle, as GeometryUtil.polyline makes the players' polylines; create, fillRect, forRect, fromBounds, fromRect, of and ofRect (a Rectangle) are rect under other names, their callers' clips, fills and path elements.
 */
public class Flag extends DocumentStream2 implements Cloneable, Status {
    private app.codec.Label label;
    private app.codec.Label path;
    /** The items, in order. */
    private java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public app.codec.DrawingNode child;
    public app.codec.Flag clip;
    public app.codec.Drawable drawable;
    public app.codec.Drawable fill;
    public Object fillPaint;
    public int fillRule;
    public Object fillStyle;
    public Object fillValue;
    public Object id;
    public Object lineStyle;
    public Object mode;
    public Object paint;
    public Object shading;
    public app.codec.Matrix2 shapeTransform;
    public app.codec.StrokeStyle stroke;
    public app.codec.StrokeStyle strokeStyle;
    public Object strokeValue;
    public app.codec.StrokeStyle style;
    public app.codec.Matrix2 transform;
    public float lineWidth;
    public Flag(Object p0) {}
    public Flag() {}
    public static app.codec.Flag buildPath(long[] p0, boolean p1, boolean p2) { return null; }
    public static app.codec.Flag clipFrom(java.lang.Object p0) { return null; }
    public static app.codec.Flag create(app.codec.Rectangle p0) { return rect(p0); }
    public static app.codec.Flag create(long[] p0, boolean p1, boolean p2) { return null; }
    public static app.codec.Flag fillRect(app.codec.Rectangle p0) { return rect(p0); }
    public static app.codec.Flag forRect(app.codec.Rectangle p0) { return rect(p0); }
    public static app.codec.Flag fromBounds(app.codec.Rectangle p0) { return rect(p0); }
    public static app.codec.Flag fromPoints(long[] p0, boolean p1, boolean p2) { return null; }
    public static app.codec.Flag fromRanges(long[] p0, boolean p1, boolean p2) { return null; }
    public static app.codec.Flag fromRect(app.codec.Rectangle p0) { return rect(p0); }
    /** The path of one open line between the points (the metafile players' LineTo, text underlines). */
    public static app.codec.Flag line(long p0, long p1) { return GeometryUtil.polyline(new long[] { p0, p1 }, false); }
    public static app.codec.Flag of(app.codec.Rectangle p0) { return rect(p0); }
    public static app.codec.Flag ofBounds(app.codec.Rectangle p0) { return new app.codec.Flag(p0); }
    public static app.codec.Flag ofRect(app.codec.Rectangle p0) { return rect(p0); }
    public static app.codec.Flag polygon(long[] p0, boolean p1, boolean p2) { return null; }
    /** The path of the rectangle: one closed figure through its corners (the metafile players' Rectangle, PatBlt, pixels). */
    public static app.codec.Flag rect(app.codec.Rectangle p0) { return GeometryUtil.polyline(new long[] { GeometryUtil.pack(p0.x, p0.y), GeometryUtil.pack(p0.getRight(), p0.y), GeometryUtil.pack(p0.getRight(), p0.getBottom()), GeometryUtil.pack(p0.x, p0.getBottom()) }, true); }
    public Object accept(Object p0) { ((NodeVisitor) p0).visitNode(this); return null; }
    public app.codec.Matrix2 getTransform() { return transform; }
    public app.codec.Flag getClip() { return clip; }
    /** Puts this path's figures into the state's path (as a clip is taken). */
    public void writeTo(RendererState state) { state.begin(this); new NodeVisitor() {
        @Override public void markNextMove(Label f) { state.dirty = true; }
        @Override public void visitPolyline(PathOutline p) { state.addOutline(p); }
        @Override public void visitCurve(BezierCurve c) { state.addBezier(c); }
        @Override public void visitClose(Label f) { if (!state.dirty && f.closed) state.path.close(); }
    }.visitNode(this); }
    public Object add(app.codec.Label p0) { items.add(p0); return null; }
    public Object addChild(app.codec.Label p0) { items.add(p0); return null; }
    public Object addEffect(Object p0) { return null; }
    public Object addShape(app.codec.Label p0) { items.add(p0); return null; }
    public Object append(app.codec.Label p0) { items.add(p0); return null; }
    public Object applyMatrix(app.codec.Matrix2 p0) { return null; }
    public Object applyTransform(app.codec.Matrix2 p0) { return null; }
    public Object attach(app.codec.Label p0) { items.add(p0); return null; }
    public app.codec.Flag copy() { try { return (app.codec.Flag) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.Flag copy(boolean p0) { return null; }
    public int count() { return items.size(); }
    public app.codec.Flag duplicate() { try { return (app.codec.Flag) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.Flag duplicate(boolean p0) { return null; }
    public Object get(int p0) { return items.get(p0); }
    public Object getChild(int p0) { return items.get(p0); }
    public int getChildCount() { return items.size(); }
    public int getCount() { return items.size(); }
    public int getSubpathCount() { return items.size(); }
    public app.codec.Label getFigure(int p0) { return (app.codec.Label) items.get(p0); }
    public boolean isClosed() { return false; }
    public int kind() { return 0; }
    public Object setLabel(app.codec.Label p0) { return null; }
    public Object setPath(app.codec.Label p0) { return null; }
    public int size() { return items.size(); }
    public app.codec.Flag toClip() { return null; }
    public Object transform(app.codec.Matrix2 p0) { return null; }
}
