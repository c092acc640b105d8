package app.codec;

public class CompoundItem<T,U> {
    public Object comparator;
    public Object put(int p0, int p1) { return null; }
    public Object put(java.lang.String p0, app.codec.ByteAccumulator p1) { return null; }
}
