package app.layout;

/**
 * Stand-in for the engine type ChildList (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ChildList<T> {
    public Object tail;
    public java.lang.Iterable asList() { return null; }
    public Object getCount() { return null; }
    public Object insertAfter(Object p0, java.lang.Object p1, boolean p2) { return null; }
    public Object iterator() { return null; }
}
