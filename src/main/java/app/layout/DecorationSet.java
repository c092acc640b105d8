package app.layout;

public class DecorationSet {
    public Object entries;
    public Object items;
    public Object values;
    public Object get(int p0) { return null; }
    public Object getCount() { return null; }
}
