package app.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A read-only, seekable stream over an input stream that supports mark and reset: the stream is marked
 * at its start, and a seek goes back to the mark and skips forward. The length is found by reading to
 * the end once.
 */
public class MarkableSource extends OutputSink {
    private final InputStream input;
    private long position;
    private long length = -1;

    public MarkableSource(InputStream input) {
        this.input = input;
        input.mark(Integer.MAX_VALUE);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            int n = input.read(buffer, offset, count);
            if (n <= 0) return 0;
            position += n;
            return n;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new IllegalStateException("Stream does not support writing.");
    }

    @Override
    public long position() {
        return position;
    }

    @Override
    public void setPosition(long target) {
        try {
            input.reset();
            position = 0;
            position = skip(target);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long length() {
        if (length < 0) {
            long at = position;
            setPosition(Long.MAX_VALUE);
            length = position;
            setPosition(at);
        }
        return length;
    }

    /** Skips up to count bytes from the mark; the bytes skipped, fewer at the end of the stream. */
    private long skip(long count) throws IOException {
        long done = 0;
        byte[] scratch = new byte[8192];
        while (done < count) {
            int n = input.read(scratch, 0, (int) Math.min(scratch.length, count - done));
            if (n <= 0) break;
            done += n;
        }
        return done;
    }
}
