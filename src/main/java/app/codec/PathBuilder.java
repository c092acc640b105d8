package app.codec;

/**
 * The clip of the EMF+ player's graphics state: the region in device units (null when nothing is
 * clipped) and the path built from it, which the groups drawn under the clip carry. A change of
 * the region is followed by refresh.
 */
public final class PathBuilder {
    public ShapeRegion region;
    public Flag cachedPath;
    public CommandQueue queue;

    public PathBuilder(CommandQueue queue) {
        this.queue = queue;
    }

    /** Drops the clip (EMF+ ResetClip). */
    public void reset() {
        if (this.region != null) {
            this.region.release();
        }
        this.region = null;
    }

    /** Builds the path of the region if it is not built, and has the next drawing start a group under it. */
    public void refresh() {
        if (this.cachedPath == null && this.region != null) {
            this.cachedPath = RegionConverter.toPath(this.region);
        }
        this.queue.current = null;
    }
}
