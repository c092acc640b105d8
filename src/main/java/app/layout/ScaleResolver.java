// Stand-in: resolves a chart shape's bounds, rotation and rotated size from its data, transform and geometry; it computes nothing here (neutral results: bounds null until set, rotation 0, sizes passed through or 0).
package app.layout;

import app.codec.Rectangle;

/** The scale information of a SeriesRenderer (scaleInfo), read by FloatLayout: the bounds, the content bounds, the rotation in degrees and the rotated sizes (packed longs). */
public class ScaleResolver {
    public ContainerShape chartData;
    public ShapeTransform layout;
    public SeriesGeometry geometry;
    public Rectangle bounds;
    /** Set by FloatLayout from the bounds and the rotated content size. */
    public Rectangle contentBounds;
    /** The rotation in degrees. */
    public int rotation;

    public ScaleResolver(ContainerShape chartData, ShapeTransform layout, SeriesGeometry geometry) {
        this.chartData = chartData;
        this.layout = layout;
        this.geometry = geometry;
    }

    public long rotateSize(long size, boolean forward) {
        return size;
    }

    public long getRotatedSize(boolean forward) {
        return 0L;
    }
}
