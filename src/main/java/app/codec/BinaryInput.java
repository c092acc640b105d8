package app.codec;

public class BinaryInput {
    public Object encoding;
    public Object output;
    public Object reader;
    public Object source;
    public app.codec.OutputSink stream;
    public BinaryInput(app.codec.OutputSink p0) {}
    public BinaryInput(app.codec.ByteAccumulator p0) {}
    public Object readByte() { return null; }
    public byte[] readBytes(int p0) { return null; }
    public Object readChars(int p0) { return null; }
    public Object readInt() { return null; }
    public int readInt16() { return 0; }
    public int readInt32() { return 0; }
    public int readShort() { return 0; }
    public Object readSize() { return null; }
    public long readUnsignedInt() { return 0; }
    public int readUnsignedShort() { return 0; }
    public Object readWord() { return null; }
    public Object skipInt() { return null; }
}
