package app.codec;

public class CodePointIterator {
    public CodePointIterator(java.lang.String p0) {}
    public boolean hasNext() { return false; }
    public Object next() { return null; }
    public int nextCodePoint() { return 0; }
}
