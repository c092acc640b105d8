package app.codec;

/**
 * A picture placed in the tree: its file bytes and format, the rectangle it fills, the vector
 * content it was played into (for vector formats) and a raster picture to show instead.
 */
public class EmbeddedNode extends DocumentStream2 {
    public int format;
    public byte[] data;
    public Rectangle bounds;
    public DocumentStream2 content;
    public EmbeddedNode fallback;

    public int getFormat() {
        return format;
    }

    public static EmbeddedNode toFallback(EmbeddedNode node) {
        return node.fallback;
    }

    /** Walks the vector content with the visitor; the canvas already holds the transform given. */
    public void render(Object visitor, GraphicsState2 state, Matrix2 transform) {
        if (content == null) {
            throw new IllegalStateException("The picture holds no vector content.");
        }
        content.accept(visitor);
    }

    @Override
    public Object accept(Object visitor) {
        ((NodeVisitor) visitor).visitEmbedded(this);
        return null;
    }
}
