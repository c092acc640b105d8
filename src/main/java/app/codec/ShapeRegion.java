package app.codec;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public final class ShapeRegion implements Cloneable {
    public Region region;
    /**
     * Spans -4194304 to 4194304 on each axis, a width of 8388608, which is 2^23.
     */
    public static final Rectangle MAX_RECT = new Rectangle(-4194304.0f, -4194304.0f, 8388608.0f, 8388608.0f);
    /**
     * Although named empty, this is the full MAX_RECT region. transform and translate skip any
     * region equal to it, so the unbounded default clip is left alone.
     */
    public static final Region EMPTY_REGION = createRegion(MAX_RECT);

    /**
     * A negative width or height is normalised by moving the origin. For example, left 10 with
     * width -4 becomes 6..10. Corners are then rounded to ints.
     */
    public static Region createRegion(Rectangle rect) {
        float x = rect.left;
        float y = rect.top;
        float width = rect.width;
        float height = rect.height;
        if (height < 0.0F) {
            y += height;
            height = Math.abs(height);
        }

        if (width < 0.0F) {
            x += width;
            width = Math.abs(width);
        }

        Rect androidRect = new Rect(Math.round(x), Math.round(y), Math.round(x + width), Math.round(y + height));
        return new Region(androidRect);
    }


    /**
     * Returns an independent copy whose Region can be changed without affecting this one.
     */
    public final ShapeRegion copy() {

        ShapeRegion newRegion = null;
        try {
            // note: clone() on Regions
            // does not make a copy of
            // native data!
            newRegion = (ShapeRegion) this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        newRegion.region = new Region(this.region);
        return newRegion;
    }

    public ShapeRegion() {
        // default to an infinite clip
        this.region = createRegion(MAX_RECT);
    }

    /**
     * A null path gives an empty clip rectangle. If setPath yields a 32767-square with left and
     * bottom at 0 and the clip is not such a square, the rectangle clip replaces the path region.
     */
    public ShapeRegion(Path path) {
        int moveFlag = RecordingPath.MOVE;
        Rect clipRect;
        if (path != null) {
            RectF rect = RecordingPath.boundsOf(path, false);
            // The int casts truncate the path bounds toward zero.
            clipRect = new Rect((int) rect.left,
                    (int) rect.top, (int) rect.right,
                    (int) rect.bottom);
        } else {
            clipRect = new Rect();
        }
        Region clipRegion = new Region(clipRect);

        region = new Region();
        if (path != null) {
            region.setPath(path, clipRegion);
        }
        Rect regionBounds = region.getBounds();
        boolean regionIsMaximumClipRegion = (regionBounds != null) &&
                (regionBounds.width() == Short.MAX_VALUE) &&
                (regionBounds.height() == Short.MAX_VALUE) &&
                (regionBounds.left == 0) &&
                (regionBounds.bottom == 0);

        // we keep the region representing the specified path when its size does
        // not look nearly the same as the demanded clip rectangle
        boolean clipIsSmallerThanMax =
                (clipRect.left != 0) || (clipRect.bottom != 0) ||
                        (clipRect.width() > Short.MAX_VALUE) ||
                        (clipRect.height() > Short.MAX_VALUE);

        if (regionIsMaximumClipRegion && clipIsSmallerThanMax) {
            // set to the original rectangular clip
            region.set(clipRect.left, clipRect.top,
                    clipRect.right, clipRect.bottom);
        }
    }

    /**
     * Creates a new Region from the specified rectangle.
     *
     * @param rect Rectangle
     */
    public ShapeRegion(Rectangle rect) {
        region = createRegion(rect);
    }

    /**
     * Any method that uses region throws NullPointerException after this call.
     */
    public final void release() {
        region.setEmpty();
        region = null;
    }

    /**
     * The boundary outline is mapped through the matrix and clipped to the mapped bounds,
     * truncated to ints. The unbounded default region is left untouched.
     */
    public final void transform(Matrix Matrix) {
        if (region.equals(EMPTY_REGION)) {
            return;
        }

        android.graphics.Path path = region.getBoundaryPath();
        RectF boundsf = new RectF(region.getBounds());
        path.transform(Matrix);
        Matrix.mapRect(boundsf);
        Region newBounds = new Region((int) boundsf.left, (int) boundsf.top,
                (int) boundsf.right, (int) boundsf.bottom);
        region.setPath(path, newBounds);
    }


    public final void translate(float x, float y) {
        if (region.equals(EMPTY_REGION)) {
            return;
        }

        // Offsets are truncated, so 2.7 moves the region by 2.
        region.translate((int) x, (int) y);
    }

    public final void xor(ShapeRegion clip) {
        region.op(clip.region, Region.Op.XOR);
    }

    /**
     * Updates this clip using the union of this clip and the specified clip
     * by invoking op(Region,Op.UNION).
     *
     * @param clip to take union with
     */
    public final void union(ShapeRegion clip) {
        region.op(clip.region, Region.Op.UNION);
    }

    /**
     * Updates this clip using the relative complement of this clip and the
     * specified clip by invoking op(Region,Op.DIFFERENCE).
     *
     * @param clip to take relative complement with
     */
    public final void subtract(ShapeRegion clip) {
        region.op(clip.region, Region.Op.DIFFERENCE);
    }

    /**
     * Updates this clip using the intersection of this clip and the
     * specified clip by invoking op(Region,Op.INTERSECT).
     *
     * @param clip to intersect with
     */
    public final void intersect(ShapeRegion clip) {
        // A null or empty clip is ignored rather than emptying this region.
        if ((clip != null) && (!clip.region.isEmpty())) {
            region.op(clip.region, Region.Op.INTERSECT);
        }

    }
}
