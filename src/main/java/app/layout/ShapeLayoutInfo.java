package app.layout;

/**
 * What the layout of one shape works out: its size (packed width/height, 0 until known), scale,
 * depth and whether it stands alone in its group, plus the inset and style flags found for it.
 */
public final class ShapeLayoutInfo {
    public Shape shape;
    public long packedSize;
    public float scale = 1.0f;
    public double depth;
    public boolean solo;
    public float soloDepth;
    public float offsetY;
    public PointRing ring;
    public InsetSource insetSource = InsetSource.NONE;
    public Object inset;
    public int styleFlags;
    /** The laid-out bounds of the shape and where its text starts. */
    public app.codec.Rectangle bounds;
    public int startOffset;
    /** The default line alpha. */
    public double defaultAlpha;
    /** Set for the shape the layout was asked for, and when laying out rather than drawing. */
    public boolean selected;
    public boolean forLayout;

    public ShapeLayoutInfo(Shape shape) {
        this.shape = shape;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isForLayout() {
        return this.forLayout;
    }

    public long getPackedSize() {
        return this.packedSize;
    }

    // Stand-in: the kind of layout ShapeLayoutBuilder:140 compares with 2 for a zero-size shape; no file sets or names one; 0.
    public int getLayoutKind() {
        return 0;
    }
}
