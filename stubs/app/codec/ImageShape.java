package app.codec;

/**
 * Stand-in for the engine type ImageShape: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ImageShape extends Drawable implements Transformed {
    public Object angle;
    public Object attributes;
    public int brushType;
    public Object clipRect;
    public app.codec.Color2[] colorMap;
    /** The part of the image shown; empty (the default) shows all of it. */
    public app.codec.Rectangle cropRect = new app.codec.Rectangle();
    public Object data;
    public byte[] imageData;
    public Object metadata;
    public float opacity;
    public Object tiled;
    public app.codec.Matrix2 transform;
    /** How the image fills the shape (the constructor's second value; 4 stretches it over the bounds). */
    public int mode;
    public ImageShape(byte[] p0, int p1) { this.imageData = p0; this.mode = p1; kind = 2; }
    public ImageShape(byte[] p0, java.lang.Object p1) { this.imageData = p0; kind = 2; }
    public Object cloneMetadata() { return null; }
    public Object getMatrix() { return null; }
    /** The image's transform, made (identity) on first use, for the caller to add to. */
    public app.codec.Matrix2 getOps() { if (transform == null) transform = new app.codec.Matrix2(); return transform; }
    public app.codec.Matrix2 getTransform() { return this.transform; }
    @Override public app.codec.Matrix2 getSource() { return this.transform; }
}
