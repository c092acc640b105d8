package app.codec;

public class OutputSink {
    private int capacity;
    private long position;
    public Object close() { return null; }
    public Object flush() { return null; }
    public Object getCapacity() { return null; }
    public Object getEnd() { return null; }
    public Object getLength() { return null; }
    public Object getOrigin() { return null; }
    public Object getPosition() { return null; }
    public Object getStart() { return null; }
    public boolean length() { return false; }
    public long position() { return 0; }
    public int read(byte[] p0, int p1, int p2) { return 0; }
    public Object seek(long p0) { return null; }
    public Object seek(int p0, int p1) { return null; }
    public Object setCapacity(int p0) { return null; }
    public Object setPosition(long p0) { return null; }
    public Object size() { return null; }
    public Object write(byte[] p0, int p1, int p2) { return null; }
    public Object writeByte(byte p0) { return null; }
    public Object writeBytes(byte[] p0, int p1, int p2) { return null; }
}
