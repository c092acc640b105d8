/*
 * Adapts an OutputSink to java.io.OutputStream by forwarding every call to dest. Any exception the
 * sink throws is rethrown as an IOException that carries only the original message.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;

public final class SinkOutputStream extends OutputStream {
    public OutputSink dest;

    public SinkOutputStream(OutputSink outputSink) {
        this.dest = outputSink;
    }

    public final void close() throws IOException {
        try {
            this.dest.close();
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    public final void flush() throws IOException {
        try {
            this.dest.flush();
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    public final void write(int b) throws IOException {
        try {
            // As the OutputStream contract requires, only the low 8 bits of b are written, so 300
            // becomes 44.
            this.dest.writeByte((byte) b);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    public final void write(byte[] bytes, int offset, int count) throws IOException {
        try {
            this.dest.writeBytes(bytes, offset, count);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }
}
