/*
 * Keeps an in-memory OutputSink that reads and writes at a shared position over a byte array. The
 * capacity constructor owns a buffer that starts empty and grows on demand. The array constructors
 * wrap the caller's array in place at a fixed size, with origin at the given offset, so position,
 * length and capacity are all reported relative to it.
 */
package app.codec;

import java.util.Arrays;

/** An in-memory OutputSink over a growing byte array (or over a given array, writable or not). */
public class ByteAccumulator extends OutputSink {
    private byte[] buffer;
    private int origin;
    private int length;
    private int position;
    /**
     * limit is the fixed end of a wrapped array's window; growable buffers use the array length
     * instead.
     */
    private int limit;
    private final boolean writable;
    private final boolean expandable;

    public ByteAccumulator(int capacity) {
        buffer = new byte[Math.max(0, capacity)];
        writable = expandable = true;
    }

    public ByteAccumulator(byte[] data, boolean writable) { this(data, 0, data.length, writable); }

    public ByteAccumulator(byte[] data, int offset, int count) { this(data, offset, count, true); }

    private ByteAccumulator(byte[] data, int offset, int count, boolean writable) {
        buffer = data;
        origin = position = offset;
        length = limit = offset + count;
        this.writable = writable;
        expandable = false;
    }

    @Override
    public int read(byte[] dst, int offset, int count) {
        // Reads stop at length; at or past the end they return 0.
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(buffer, position, dst, offset, n);
        position += n;
        return n;
    }

    @Override
    public void write(byte[] src, int offset, int count) {
        if (!writable) throw new IllegalStateException("Stream was not writable.");
        int end = position + count;
        if (end > (expandable ? buffer.length : limit)) {
            if (!expandable) throw new IllegalStateException("Memory stream is not expandable.");
            // The buffer grows to the largest of end, 256 and double its size; writing 10 bytes
            // into a 0-capacity accumulator gives 256.
            buffer = Arrays.copyOf(buffer, Math.max(end, Math.max(256, buffer.length * 2)));
        }
        System.arraycopy(src, offset, buffer, position, count);
        position = end;
        if (end > length) length = end;
    }

    @Override
    public long position() { return position - origin; }

    @Override
    public void setPosition(long p) {
        if (p < 0) throw new IllegalArgumentException("position");
        // The position may move past length; a later write then extends length to its own end.
        position = (int) (origin + p);
    }

    @Override
    public long length() { return length - origin; }

    public void setLength(long n) {
        int end = (int) (origin + n);
        if (end > buffer.length) buffer = Arrays.copyOf(buffer, end);
        // Newly exposed bytes are zero-filled, so data cut off and then re-exposed reads as zeros;
        // the position is clamped to the new end.
        if (end > length) Arrays.fill(buffer, length, end, (byte) 0);
        length = end;
        if (position > end) position = end;
    }

    @Override
    public int getCapacity() { return buffer.length - origin; }

    @Override
    public void setCapacity(int capacity) {
        if (capacity < length - origin) throw new IllegalArgumentException("capacity");
        // Only growable buffers are resized; for a wrapped array, only the check applies.
        if (expandable) buffer = Arrays.copyOf(buffer, origin + capacity);
    }

    /** The underlying array (may be longer than the data). */
    public byte[] getBuffer() { return buffer; }

    /** A copy of the data. */
    public byte[] toArray() { return Arrays.copyOfRange(buffer, origin, length); }

    public byte[] toByteArray() { return toArray(); }

    public void release() {}
}
