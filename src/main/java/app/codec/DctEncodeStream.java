package app.codec;

/**
 * The data of a DCTDecode stream: image data that is already DCT (JPEG) coded, handed on to the target sink
 * byte for byte. Write-only.
 */
public class DctEncodeStream extends OutputSink {
    private final OutputSink target;
    private long taken;

    public DctEncodeStream(OutputSink target) {
        this.target = target;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        target.write(buffer, offset, count);
        taken += count;
    }

    @Override
    public long position() {
        return taken;
    }

    @Override
    public void setPosition(long position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long length() {
        return taken;
    }

    @Override
    public void flush() {
        target.flush();
    }
}
