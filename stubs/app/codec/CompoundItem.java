package app.codec;

/**
 * Stand-in for the engine type CompoundItem (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class CompoundItem<T,U> {
    public Object comparator;
    public Object put(int p0, int p1) { return null; }
    public Object put(java.lang.String p0, app.codec.ByteAccumulator p1) { return null; }
    public Object put(java.lang.String p0, Object p1) { return null; }
    public Object values() { return null; }
}
