package app.codec;

/**
 * Stand-in for the engine type PatternPaint: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class PatternPaint extends ShadingPaint {
    public app.codec.DrawingNode content;
    public long origin;
    public Object rotation;
    public app.codec.Flag shape;
    public long size;
    public app.codec.Flag source;
    /** A path gradient is a shading (PathShape gives it as one; GradientFill sets its stops and kind); stops and transform are ShadingPaint's, the transform identity until StorageRoot places it. */
    public PatternPaint(app.codec.Flag p0, long p1) { super(null, null, null); transform = new app.codec.Matrix2(); shape = p0; size = p1; kind = 4; }
    @Override public app.codec.Matrix2 getSource() { return this.transform; }
}
