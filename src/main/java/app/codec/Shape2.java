package app.codec;

public class Shape2 {
    public Object attributes;
    public Object brushType;
    public Object clipRect;
    public Object colorMap;
    public Object cropRect;
    public Object data;
    public byte[] imageData;
    public Object metadata;
    public Object opacity;
    public Object sourceRect;
    public Object transform;
    public Shape2(byte[] p0, int p1) {}
    public Shape2(byte[] p0, java.lang.Object p1) {}
    public Object cloneMetadata() { return null; }
    public Object getOps() { return null; }
    public Object getTransform() { return this.transform; }
}
