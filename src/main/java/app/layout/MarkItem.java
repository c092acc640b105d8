package app.layout;

/**
 * Stand-in for the engine type MarkItem: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class MarkItem implements Cloneable {
    public app.codec.StrokeStyle createStrokeStyle(app.layout.DrawContext p0, boolean p1) { return null; }
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    private app.layout.Point color;
    private double extent;
    private double size;
    /** The miter limit of a miter join (slot 6 = 1), a factor of the line width (8.0 by default in the OfficeArt reader). */
    private double miterLimit;
    public app.layout.MarkItem copy() { try { app.layout.MarkItem c = (app.layout.MarkItem) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public double getExtent() { return extent; }
    public double getMiterLimit() { return miterLimit; }
    public void setMiterLimit(double miterLimit) { this.miterLimit = miterLimit; }
    /** The line's paint: slot 9 (ShapeUtil replaces it there), typed as the caller reads it (a FillBase). */
    @SuppressWarnings("unchecked")
    public <T> T getPaint() { return (T) attrs.get(9); }
    public java.lang.Object getProperty(int p0) { return attrs.get(p0); }
    /** The line width, EMU, in slot 0 as the line writer reads it (ChartSetBuilder sets 19050, 1.5 pt; ShapeUtil scales it to points). */
    public double getWidth() { Object w = attrs.get(0); return w == null ? 0d : (Double) w; }
    public Object setColor(app.layout.Point p0) { return null; }
    public Object setExtent(double p0) { extent = p0; return null; }
    public Object setProperty(int p0, Object p1) { attrs.put(p0, p1); return null; }
    public Object setSize(double p0) { return null; }
    public void setWidth(double width) { attrs.put(0, width); }
    /** The line style ChartSetBuilder's default series outline sets (0). */
    private int style;
    public void setStyle(int style) { this.style = style; }
    public int size() { return attrs.size(); }
    // Stand-in: the stroke of a chart label's text outline for a draw request (PieLabelLayout) is not built here; none.
}
