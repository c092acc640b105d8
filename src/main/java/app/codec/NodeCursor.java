package app.codec;

import java.nio.ByteOrder;

/**
 * Writes bytes, 16-bit and 32-bit values to an OutputSink in the byte order it was made with.
 */
public final class NodeCursor {
    public final OutputSink stream;
    public final ByteOrder order;

    public NodeCursor(ByteOrder order, OutputSink stream) {
        this.order = order;
        this.stream = stream;
    }

    public void writeByte(int value) {
        stream.write(new byte[] {(byte) value}, 0, 1);
    }

    public void writeShort(int value) {
        write(value, 2);
    }

    public void writeInt(int value) {
        write(value, 4);
    }

    private void write(int value, int count) {
        byte[] b = new byte[count];
        for (int i = 0; i < count; i++) {
            int shift = 8 * (order == ByteOrder.LITTLE_ENDIAN ? i : count - 1 - i);
            b[i] = (byte) (value >>> shift);
        }
        stream.write(b, 0, count);
    }
}
