package app.codec;

public class NameTree<T> {
    public Object count;
    public Object hashCodes;
    public Object keys;
    public Object slotCount;
    public Object slotStates;
    public Object values;
    public int version;
    public Object get(java.lang.String p0) { return null; }
    public Object indexOf(java.lang.String p0) { return null; }
    public Object put(java.lang.String p0, java.lang.String p1, boolean p2) { return null; }
}
