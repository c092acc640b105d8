/*
 * Reads little-endian numbers and text from one OutputSink that all three fields share. Every
 * fixed-size read goes through next(), so running out of bytes throws, while readBytes returns a
 * shorter array instead.
 */
package app.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Reads little-endian numbers, bytes and text from an OutputSink. */
public class BinaryInput {
    public OutputSink stream;
    public OutputSink reader;
    public OutputSink source;
    public Charset encoding = StandardCharsets.UTF_8;

    /**
     * stream, reader and source start as the same sink. Reads always use stream.
     */
    public BinaryInput(OutputSink stream) { this.stream = this.reader = this.source = stream; }

    public BinaryInput(ByteAccumulator stream) { this((OutputSink) stream); }

    /** Exactly count bytes; fewer at the end of the stream. */
    public byte[] readBytes(int count) {
        byte[] b = new byte[count];
        int n = 0;
        while (n < count) {
            int r = stream.read(b, n, count - n);
            // A read of zero or fewer bytes ends the loop, and the array is then cut to the bytes
            // actually read.
            if (r <= 0) break;
            n += r;
        }
        return n == count ? b : java.util.Arrays.copyOf(b, n);
    }

    private int next() {
        int b = stream.readByte();
        if (b < 0) throw new IllegalStateException("Unable to read beyond the end of the stream.");
        return b;
    }

    public byte readByte() { return (byte) next(); }
    public int readUnsignedByte() { return next(); }
    /**
     * Java evaluates operands left to right, so the first byte read is the low one: bytes 0x34,
     * 0x12 give 0x1234.
     */
    public int readUnsignedShort() { return next() | (next() << 8); }
    public short readShort() { return (short) readUnsignedShort(); }
    public short readInt16() { return readShort(); }
    public int readWord() { return readUnsignedShort(); }
    public int readInt() { return next() | (next() << 8) | (next() << 16) | (next() << 24); }
    public int readInt32() { return readInt(); }
    public int readSize() { return readInt(); }
    /**
     * The mask undoes sign extension, so -1 becomes 4294967295.
     */
    public long readUnsignedInt() { return readInt() & 0xFFFFFFFFL; }
    public void skipInt() { stream.seek(4, 1); }

    /** count chars of text in the reader's encoding, one byte a char for single-byte encodings. */
    public String readChars(int count) { return new String(readBytes(count), encoding); }
}
