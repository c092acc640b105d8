/*
 * Passes bytes written to it through a WrappedCipher or a CipherEngine, whichever the constructor
 * got, and writes the bytes that come out to output. Only the engine path has a final step: close
 * runs doFinal once, then closes output.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/** Encrypts or decrypts what is written to it into output; close writes the last block and closes output. */
public final class CipherWriter extends OutputStream {
    private final OutputStream output;
    private final WrappedCipher stream;
    private final CipherEngine engine;
    private boolean closed;

    public CipherWriter(OutputStream output, WrappedCipher stream) {
        this.output = output;
        this.stream = stream;
        this.engine = null;
    }

    public CipherWriter(OutputStream output, CipherEngine engine) {
        this.output = output;
        this.stream = null;
        this.engine = engine;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The stream path gives one output byte per input byte, so len is enough; an engine may
        // hold back or release buffered bytes, so the engine itself sizes the buffer.
        byte[] out = new byte[stream != null ? len : engine.getUpdateOutputSize(len)];
        int n = stream != null ? stream.processBytes(b, off, len, out, 0) : engine.processBytes(b, off, len, out, 0);
        output.write(out, 0, n);
    }

    @Override
    public void flush() throws IOException {
        output.flush();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Set before finishing so that a second close returns at once instead of running doFinal
        // again.
        closed = true;
        try {
            if (engine != null) {
                // getOutputSize(0) sizes the buffer for whatever the engine still holds.
                byte[] out = new byte[engine.getOutputSize(0)];
                output.write(out, 0, engine.doFinal(out, 0));
            }
        } finally {
            // Runs even if doFinal throws, so output is closed either way.
            output.close();
        }
    }
}
