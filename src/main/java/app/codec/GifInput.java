package app.codec;

/**
 * The bytes of a GIF read one by one from a sink, from its current position.
 */
public final class GifInput {
    public final OutputSink sink;

    public GifInput(OutputSink sink) {
        this.sink = sink;
    }

    /** The next byte (0-255), or -1 at the end. */
    public int read() {
        return sink.readByte();
    }

    /** The next 16-bit little-endian value, or -1 at the end. */
    public int readShort() {
        int lo = read();
        int hi = read();
        return lo < 0 || hi < 0 ? -1 : lo | hi << 8;
    }

    /** Fills buffer[0..count) and tells whether all of it was there. */
    public boolean read(byte[] buffer, int count) {
        int done = 0;
        while (done < count) {
            int n = sink.read(buffer, done, count - done);
            if (n <= 0) return false;
            done += n;
        }
        return true;
    }
}
