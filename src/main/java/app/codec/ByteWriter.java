package app.codec;

/**
 * Writes text into a ByteAccumulator in the given encoding. Text is held until bufferSize chars
 * are pending or flush is called.
 */
public class ByteWriter {
    public ByteAccumulator output;
    public CodePageEncoding encoding;
    public int bufferSize;
    public StringBuilder pending = new StringBuilder();

    public ByteWriter(ByteAccumulator output, CodePageEncoding encoding, int bufferSize) {
        this.output = output;
        this.encoding = encoding;
        this.bufferSize = bufferSize;
    }

    public void write(String text) {
        pending.append(text);
        if (pending.length() >= bufferSize) {
            flush(false, false);
        }
    }

    /** Encodes the pending text into the output. */
    public void flush(boolean flushStream, boolean flushEncoder) {
        if (pending.length() == 0) {
            return;
        }
        byte[] bytes = encoding.encode(pending.toString());
        output.write(bytes, 0, bytes.length);
        pending.setLength(0);
    }
}
