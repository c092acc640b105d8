package app.layout;

public class Measure {
    public Object entries;
    public int rawValue;
    public int rule;
    public Object stops;
    public static Object toValue(app.layout.Measure p0, double p1, boolean p2) { return null; }
    public Object beforeChange() { return null; }
    public Object clear() { return null; }
    public app.layout.Copyable copy() { return null; }
    public app.layout.Copyable duplicate() { return null; }
    public Object ensureStops() { return null; }
    public Object ensureWritable() { return null; }
    public Object get(int p0) { return null; }
    public Object getItem(int p0) { return null; }
    public Object getPositionAt(int p0) { return null; }
    public Object getStop(int p0) { return null; }
    public boolean isEmpty() { return false; }
    public boolean isInherited() { return false; }
    public boolean isVisible() { return false; }
    public Object normalize() { return null; }
    public Object prepareModify() { return null; }
    public byte[] readAll(app.codec.OutputSink p0) { return null; }
    public boolean requiresDeepCopy() { return false; }
    public Object spacing() { return null; }
    public Object width() { return null; }
}
