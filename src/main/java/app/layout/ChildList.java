package app.layout;

public class ChildList<T> {
    public java.lang.Iterable asList() { return null; }
    public Object getCount() { return null; }
    public Object iterator() { return null; }
}
