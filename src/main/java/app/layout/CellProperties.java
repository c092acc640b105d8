package app.layout;

public class CellProperties {
    private int width;
    public static java.lang.Iterable BORDER_KEYS;
    public Object clear() { return null; }
    public Object copy() { return null; }
    public Object copyTo(app.layout.CellProperties p0, Object p1) { return null; }
    public Object deepCopy() { return null; }
    public Object endParagraph() { return null; }
    public Object get(int p0) { return null; }
    public Object getAlignment() { return null; }
    public Object getCount() { return null; }
    public Object getCurrentNode() { return null; }
    public Object getDefaultValue(int p0) { return null; }
    public Object getDirect(int p0) { return null; }
    public Object getInherited(int p0) { return null; }
    public Object getMergeState() { return null; }
    public Object getOrientation() { return null; }
    public Object getPreferredWidth() { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getTextFlow() { return null; }
    public Object getWidth() { return null; }
    public boolean has(int p0) { return false; }
    public Object set(int p0, java.lang.Object p1) { return null; }
    public Object set(int p0, int p1) { return null; }
    public Object setProperty(int p0, int p1) { return null; }
    public Object setProperty(int p0, boolean p1) { return null; }
    public Object setWidth(int p0) { return null; }
}
