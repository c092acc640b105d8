package app.layout;

/**
 * Stand-in for the engine type Measure: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Measure {
    public Object entries;
    public int rawValue;
    public int rule;
    public Object stops;
    // Stand-in: the element's drawn figures are not built; an empty segment (no figures) is given, as ChildCollector and ShapeLayoutBuilder read its getFlags.
    public static app.layout.PathSegment createSegment(app.codec.Flag p0, Object p1) { return new app.layout.PathSegment(0, 0); }
    public static byte[] readAll(app.codec.OutputSink p0) { return null; }
    public static Object toValue(app.layout.Measure p0, double p1, boolean p2) { return null; }
    public Object beforeChange() { return null; }
    public void clear() {  }
    public app.layout.Copyable copy() { return null; }
    public app.layout.Copyable duplicate() { return null; }
    public Object ensureStops() { return null; }
    public Object ensureWritable() { return null; }
    public Object get(int p0) { return null; }
    public Object getItem(int p0) { return null; }
    public Object getPositionAt(int p0) { return null; }
    public Object getShadow() { return null; }
    public Object getStop(int p0) { return null; }
    public Object getType() { return null; }
    public boolean isEmpty() { return false; }
    public boolean isInherited() { return false; }
    public boolean isVisible() { return false; }
    public Object normalize() { return null; }
    public Object prepareModify() { return null; }
    public boolean requiresDeepCopy() { return false; }
    public Object setLineWidth(float p0, boolean p1) { return null; }
    public Object spacing() { return null; }
    public Object width() { return null; }
}
