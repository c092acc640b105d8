package app.codec;

/**
 * Stand-in for the engine type ShapeBuilder: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ShapeBuilder {
    private app.codec.DocumentSource source;
    public app.codec.Rectangle boundsOf(java.lang.Object p0) { return null; }
    public app.codec.Rectangle build(app.codec.DocumentSource p0) { return null; }
    public app.codec.Rectangle computeBounds(app.codec.Flag p0) { return null; }
    public app.codec.Rectangle getBounds(app.codec.DocumentSource p0) { return null; }
    public app.codec.Rectangle getBounds(app.codec.Flag p0) {
        RendererState state = new RendererState();
        p0.writeTo(state);
        android.graphics.RectF r = RecordingPath.boundsOf(state.path, true);
        return new app.codec.Rectangle(r.left, r.top, r.width(), r.height());
    }
    public app.codec.Rectangle measure(app.codec.DocumentSource p0) { return null; }
    public app.codec.Rectangle measure(app.codec.Flag p0) { return null; }
    public app.codec.Rectangle measure(app.codec.DocumentStream2 p0) { return null; }
    public app.codec.Rectangle measureBounds(app.codec.Flag p0) { return null; }
    public app.codec.Rectangle measureBounds(app.codec.TextElement p0) { return null; }
    public app.codec.Rectangle measureBounds(app.codec.DocumentStream2 p0) { return null; }
    public app.codec.Rectangle measureBounds(app.codec.DocumentSource p0) { return null; }
    /** Keeps the drawing to measure; the builder itself comes back (StorageRoot measures on it). */
    public app.codec.ShapeBuilder setSource(app.codec.DocumentSource p0) { this.source = p0; return this; }
    /** The kept drawing's size, packed width and height. */
    public long measure() { return 0; }
    // Stand-in: the path under the builder's transform is not worked out; a fresh TransformedPath, since PathDataParser reads its bounds at once.
    public app.codec.TransformedPath transform(app.codec.Label p0) { return new app.codec.TransformedPath(); }
}
