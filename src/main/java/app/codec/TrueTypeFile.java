package app.codec;

/** A TrueType font program (the bytes of a .ttf file) that is embedded into the PDF being written. */
public class TrueTypeFile {
    public final byte[] bytes;

    public TrueTypeFile(byte[] bytes) {
        this.bytes = bytes;
    }

    public void saveTo(OutputSink sink) {
        sink.write(bytes, 0, bytes.length);
    }
}
