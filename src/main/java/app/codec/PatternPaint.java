package app.codec;

public class PatternPaint {
    public Object content;
    public Object origin;
    public Object patternMatrix;
    public Object rotation;
    public Object shape;
    public long size;
    public Object source;
    public Object transform;
    public PatternPaint(app.codec.Flag p0, long p1) {}
    public Object getTransform() { return this.transform; }
}
