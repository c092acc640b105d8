package app.layout;

/**
 * Stand-in for the engine type DecorationSet (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DecorationSet {
    public Object entries;
    public Object items;
    public Object values;
    public Object get(int p0) { return null; }
    public Object getCount() { return null; }
}
