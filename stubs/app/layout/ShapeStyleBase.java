package app.layout;

/**
 * Stand-in for the engine type ShapeStyleBase (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ShapeStyleBase implements Cloneable {
    public Object effectRef;
    public Object fillRef;
    public Object lineRef;
    public app.layout.ShapeStyleBase copy() { try { return (app.layout.ShapeStyleBase) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getEffectRef() { return this.effectRef; }
    public Object getFillRef() { return this.fillRef; }
    public Object getFontRef() { return null; }
    public Object getLineRef() { return this.lineRef; }
    public Object getShape() { return null; }
    public boolean isEmpty() { return lineRef == null && fillRef == null && effectRef == null; }
}
