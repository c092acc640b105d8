package app.codec;

public class ByteAccumulator {
    private java.lang.Object length;
    private long position;
    public ByteAccumulator(int p0) {}
    public ByteAccumulator(byte[] p0, boolean p1) {}
    public ByteAccumulator(byte[] p0, int p1, int p2) {}
    public Object close() { return null; }
    public Object getBuffer() { return null; }
    public Object getLength() { return null; }
    public Object getPosition() { return null; }
    public Object release() { return null; }
    public Object seek(long p0) { return null; }
    public Object setLength(java.lang.Object p0) { return null; }
    public Object setPosition(long p0) { return null; }
    public Object size() { return null; }
    public Object toArray() { return null; }
    public Object toByteArray() { return null; }
    public Object write(byte[] p0, int p1, int p2) { return null; }
}
