package app.layout;

public class ShapeStyleBase {
    public Object effectRef;
    public Object fillRef;
    public Object lineRef;
    public Object copy() { return null; }
    public Object getEffectRef() { return this.effectRef; }
    public Object getFillRef() { return this.fillRef; }
    public Object getLineRef() { return this.lineRef; }
    public Object getLocation() { return null; }
    public Object getShape() { return null; }
}
