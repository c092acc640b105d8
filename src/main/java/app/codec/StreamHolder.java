/*
 * Wraps an OutputSink in a BinaryInput, held in a public field.
 */
package app.codec;

public final class StreamHolder {
    public BinaryInput stream;

    public StreamHolder(OutputSink outputStream) {
        this.stream = new BinaryInput(outputStream);
    }
}
