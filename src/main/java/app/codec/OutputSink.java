package app.codec;

/**
 * A seekable byte stream (read, write, seek). Origins for seek: 0 from the start, 1 from the current position,
 * 2 from the end. Subclasses give the storage; ByteAccumulator keeps it in memory.
 */
public abstract class OutputSink {
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long position();

    public abstract void setPosition(long position);

    public abstract long length();

    public void flush() {}

    public void close() {}

    public long seek(long offset, int origin) {
        long base = origin == 1 ? position() : origin == 2 ? length() : 0L;
        setPosition(base + offset);
        return position();
    }

    public long seek(long position) { return seek(position, 0); }

    /** The position the content starts at; positions count from the start of the content, so 0. */
    public long getOrigin() { return 0L; }

    public long getPosition() { return position(); }
    public long getLength() { return length(); }
    public long size() { return length(); }

    /** Room the storage has; a sink without a buffer has just its length. */
    public int getCapacity() { return (int) length(); }

    public void setCapacity(int capacity) {}

    /** The next byte, or -1 at the end. */
    public int readByte() {
        byte[] b = new byte[1];
        return read(b, 0, 1) == 1 ? b[0] & 0xFF : -1;
    }

    public void writeByte(byte b) { write(new byte[] {b}, 0, 1); }
    public void writeBytes(byte[] buffer, int offset, int count) { write(buffer, offset, count); }
}
