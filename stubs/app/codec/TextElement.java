package app.codec;

/**
 * Stand-in for the engine type TextElement: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class TextElement extends DocumentStream2 implements Cloneable, Status {
    public long advance;
    public app.codec.Rectangle box;
    public app.codec.DrawingNode child;
    public app.codec.ContentRef contentRef;
    public app.codec.Color2 fill;
    public app.codec.Color2 fillColor = app.codec.Color2.EMPTY;
    public app.codec.Flag flag;
    public app.codec.FontMetricsCache font;
    public app.codec.FontMetricsCache fontMetrics;
    public Object highlight;
    public Object layoutA;
    public Object layoutB;
    public Object link;
    public app.codec.TextMetrics metrics;
    public long position;
    public app.codec.TextAlign style;
    public app.codec.Flag clip;
    public long rotationCenter;
    public Object scaleX;
    public long size;
    public boolean skipGlyphs;
    public app.codec.Color2 stroke;
    public app.codec.Color2 strokeColor = app.codec.Color2.EMPTY;
    public java.lang.String text;
    public app.codec.Matrix2 transform;
    public boolean vertical;
    public long yBits;
    public TextElement() {}
    public TextElement(Object p0, app.codec.Color2 p1, app.codec.Color2 p2, long p3, java.lang.String p4, float p5) {}
    public TextElement(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, long p3, java.lang.String p4, long p5, java.lang.Object p6, java.lang.Object p7) {}
    public TextElement(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5) {}
    public TextElement(Object p0, app.codec.BrushValue p1, long p2, java.lang.String p3) {}
    public TextElement(Object p0, app.codec.Color2 p1, java.lang.Object p2, long p3, java.lang.String p4, long p5, float p6, boolean p7) {}
    public TextElement(Object p0, app.codec.Color2 p1, app.codec.Color2 p2, long p3, java.lang.String p4, long p5, float p6) { this(p0, p1, p2, p3, p4, p5, p6, false); }
    public TextElement(Object p0, app.codec.Color2 p1, app.codec.Color2 p2, long p3, java.lang.String p4, long p5, float p6, java.lang.Object p7, java.lang.Object[] p8) { this(p0, p1, p2, p3, p4, p5, p6); }
    public app.codec.TextElement duplicate() { try { return (app.codec.TextElement) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.Rectangle getBounds() { return null; }
    public app.codec.Matrix2 getOffsetTransform() { return null; }
    public long getPosition() { return this.position; }
    public app.codec.Matrix2 getTransform() { return transform; }
    public app.codec.Flag getClip() { return clip; }
    /** The skew of a made-up italic: x leans right by a quarter of the height above the baseline at the run's y. */
    public app.codec.Matrix2 getItalicTransform() { float y = GeometryUtil.unpackY(position); return new app.codec.Matrix2(1f, 0f, -0.25f, 1f, 0.25f * y, 0f); }
    @Override public Object accept(Object visitor) { ((NodeVisitor) visitor).visitText(this); return null; }
    public java.lang.String getText() { return this.text; }
    /** The run's position, packed as in getItalicTransform. */
    public float getX() { return GeometryUtil.unpackX(position); }
    public float getY() { return GeometryUtil.unpackY(position); }
}
