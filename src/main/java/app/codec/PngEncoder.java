package app.codec;

public class PngEncoder {
    public Object image;
    public Object modified;
    public PngEncoder(java.lang.Object p0) {}
    public Object applyAlphaGradient(int p0, int p1) { return null; }
    public Object brush() { return null; }
    public Object dispose() { return null; }
    public byte[] encode() { return null; }
    public Object flush() { return null; }
    public Object getTarget() { return null; }
    public Object prepareImage() { return null; }
    public Object toByteArray() { return null; }
}
