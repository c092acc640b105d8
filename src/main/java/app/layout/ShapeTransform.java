package app.layout;

import app.codec.GeometryUtil;
import app.codec.Matrix2;

/**
 * The transforms a group shape hands down to its children while shapes are laid out
 * (ShapeLayoutBuilder) and while a group's frame is worked out (LabelUtil.computeBounds).
 * Sizes are packed float pairs, width in the low half.
 */
public final class ShapeTransform {
    /** The shape being laid out, and its size (packed floats, width in the low half). */
    public final ContainerShape container;
    public final long sizeBits;
    /** What the enclosing groups hand down to the shape. */
    public final LayoutTransform parent;
    /** A translation (packed floats) applied to the shape's output. */
    public long offset;
    /** A transform the shadow pass sets over the shape's output; null when there is none. */
    public Matrix2 extraTransform;
    // Stand-in: the path's index flags SeriesRenderer hands to MathUtil.computeIndices; no file assigns them.
    public Object pathFlags;
    // Stand-in: the shape's bounds, whose key LabelUtil.computeIds keeps for a shape out of text-frame mode (the sizes of a chain of linked text zones); no file shows what they hold or what the key packs, so bounds with a 0 key, as computeIds gives a shape without a text frame in mode 0.
    public ShapeBounds bounds = new ShapeBounds();

    /**
     * The per-shape helper a SeriesRenderer keeps for one shape while it is laid out.
     */
    public ShapeTransform(ContainerShape container, long sizeBits, LayoutTransform parent) {
        this.container = container;
        this.sizeBits = sizeBits;
        this.parent = parent;
    }

    /**
     * The scale of the shape's coordinates in the output, as a group hands it to its children
     * (ShapeLayoutBuilder): the shape's size over its coordinate size, times the scale the
     * enclosing groups hand down (axes swapped when the shape is turned onto its side). Packed as
     * floats, x in the low half. A size of 200 over a coordinate width of 1000 at scale 1 gives 0.2.
     */
    public long getScale() {
        long scale = computeScale(this.container, this.parent.scaleX, this.parent.scaleY);
        float sx = GeometryUtil.unpackX(this.sizeBits) / (int) this.container.getCoordSize() * GeometryUtil.unpackX(scale);
        float sy = GeometryUtil.unpackY(this.sizeBits) / (int) (this.container.getCoordSize() >>> 32) * GeometryUtil.unpackY(scale);
        return GeometryUtil.pack(sx, sy);
    }

    /**
     * The group's box of the packed size, flipped and turned by the group's rotation about its
     * centre. With childScale, the group's child coordinates (origin and extent) are first
     * mapped onto that box; without it, the children's scale is handed down on its own.
     */
    public static Matrix2 createGroupTransform(Shape group, long packedSize, boolean childScale) {
        float w = GeometryUtil.unpackX(packedSize);
        float h = GeometryUtil.unpackY(packedSize);
        Matrix2 m = new Matrix2();
        if (childScale && group.getLocalWidth() != 0 && group.getLocalHeight() != 0) {
            m.translate(-group.getLocalX(), -group.getLocalY(), 1);
            m.scale(w / group.getLocalWidth(), h / group.getLocalHeight(), 1);
        }
        m.translate(-w / 2, -h / 2, 1);
        m.scale(group.isFlipHorizontal() ? -1 : 1, group.isFlipVertical() ? -1 : 1, 1);
        m.multiply(new Matrix2().rotate((float) group.getRotationAngle()), 1);
        return m.translate(w / 2, h / 2, 1);
    }

    /**
     * The parent's scale as the group's children see it: a group turned onto its side (45 up to
     * 135 or 225 up to 315 degrees) swaps the two axes. Packed as floats, x in the low half.
     */
    public static long computeScale(Shape group, float scaleX, float scaleY) {
        return RotationUtil.isSideways((float) group.getRotationAngle()) ? GeometryUtil.pack(scaleY, scaleX) : GeometryUtil.pack(scaleX, scaleY);
    }

    /** Maps a packed point of the shape (ShapeLayoutBuilder.mapPoint) into the output. */
    // Stand-in: no file shows the mapping; the point passed through.
    public long transformPoint(long point, PathPoint scaled, boolean inverse) {
        return point;
    }

    /** The transform a shape's picture is drawn under, within the transform the enclosing groups hand down. */
    // Stand-in: no file shows the picture's transform.
    public static Matrix2 createPictureTransform(ContainerShape shape, LayoutTransform parent) {
        return null;
    }

    // Stand-in: maps the packed points in place, with the per-point scale infos LayoutUtil.createPointInfos makes (ShapeLayoutBuilder); no file shows the mapping, so the points stay as given (as transformPoint passes one through).
    public void mapPoints(long[] points, Object pointInfos) { }

    // Stand-in: shifts the packed points in place by the offsets LayoutUtil.alignValues gives (SeriesRenderer); no file shows the shift, so the points stay as given.
    public void applyOffsets(long[] points, Object offsets) { }

    /** Stand-in: the type of ShapeTransform.bounds (LabelUtil.computeIds), not shown by any file. */
    public static final class ShapeBounds {
        public long toKey() {
            return 0L;
        }
    }
}
