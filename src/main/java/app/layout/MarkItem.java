package app.layout;

public class MarkItem {
    private app.layout.Point color;
    private double size;
    public Object copy() { return null; }
    public Object getLineFill() { return null; }
    public Object getWidth() { return null; }
    public Object setColor(app.layout.Point p0) { return null; }
    public Object setSize(double p0) { return null; }
}
