// Stand-in: the 3-D face maker of an area series (CurveBuilder.buildSegments: the front and back points of a series in depth, the shade of each face and the faces themselves); the projection and shading are a renderer no caller shows (neutral results: the points passed through, zero shades, no face, the baseline passed through).
package app.layout;

import app.codec.Flag;

public final class SegmentMaker {
    public final AxisBase layout;
    public final Series series;
    public final LayoutState state;
    public final int styleIndex;
    public final int depth;

    public SegmentMaker(AxisBase layout, Series series, LayoutState state, int styleIndex, int depth) {
        this.layout = layout;
        this.series = series;
        this.state = state;
        this.styleIndex = styleIndex;
        this.depth = depth;
    }

    public long[] frontPoints(long[] points) {
        return points;
    }

    public long[] backPoints(long[] front) {
        return front;
    }

    /** One shade per point. */
    public static float[] shadeFactors(long[] points) {
        return new float[points.length];
    }

    public Flag face(long[] corners, boolean flat, int seriesIndex, float shade) {
        return null;
    }

    public long projectBaseline(long origin) {
        return origin;
    }
}
