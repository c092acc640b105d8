package app.layout;

public class MarkItem implements Cloneable {
    private app.layout.Point color;
    private double extent;
    private double size;
    public app.layout.MarkItem copy() { try { return (app.layout.MarkItem) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getExtent() { return null; }
    public Object getLineFill() { return null; }
    public Object getMiterLimit() { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getWidth() { return null; }
    public Object setColor(app.layout.Point p0) { return null; }
    public Object setExtent(double p0) { return null; }
    public Object setSize(double p0) { return null; }
    public Object size() { return null; }
}
