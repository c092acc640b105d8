package app.layout;

public class ShapeStyleBase implements Cloneable {
    public Object effectRef;
    public Object fillRef;
    public Object lineRef;
    public app.layout.ShapeStyleBase copy() { try { return (app.layout.ShapeStyleBase) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getEffectRef() { return this.effectRef; }
    public Object getFillRef() { return this.fillRef; }
    public Object getFontRef() { return null; }
    public Object getLineRef() { return this.lineRef; }
    public Object getLocation() { return null; }
    public Object getShape() { return null; }
    public boolean isEmpty() { return false; }
}
