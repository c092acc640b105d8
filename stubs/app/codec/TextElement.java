package app.codec;

/**
 * Stand-in for the engine type TextElement (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class TextElement implements Cloneable {
    public Object advance;
    public int box;
    public Object child;
    public Object contentRef;
    public Object fill;
    public Object fillColor;
    public Object flag;
    public Object font;
    public Object fontMetrics;
    public Object highlight;
    public Object layoutA;
    public Object layoutB;
    public Object link;
    public Object metrics;
    public Object position;
    public Object rotationCenter;
    public Object scaleX;
    public Object size;
    public boolean skipGlyphs;
    public Object stroke;
    public Object strokeColor;
    public java.lang.String text;
    public app.codec.Matrix2 transform;
    public boolean vertical;
    public Object widthBits;
    public Object xBits;
    public Object yBits;
    public TextElement(Object p0, app.codec.Color2 p1, app.codec.Color2 p2, long p3, java.lang.String p4, float p5) {}
    public TextElement(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, long p3, java.lang.String p4, long p5, java.lang.Object p6, java.lang.Object p7) {}
    public TextElement(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5) {}
    public TextElement(Object p0, app.codec.BrushValue p1, long p2, java.lang.String p3) {}
    public TextElement(Object p0, app.codec.Color2 p1, java.lang.Object p2, long p3, java.lang.String p4, long p5, float p6, boolean p7) {}
    public app.codec.TextElement duplicate() { try { return (app.codec.TextElement) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.Rectangle getBounds() { return null; }
    public Object getOffsetTransform() { return null; }
    public Object getPosition() { return this.position; }
    public java.lang.String getText() { return this.text; }
    public Object getX() { return null; }
    public Object getY() { return null; }
}
