// Stand-in: the sampler of a filled band's upper and lower curves; it samples nothing here (neutral results: the points passed through, zero weights, no segment).
package app.layout;

import app.codec.Reference;

/**
 * Samples the upper and lower edges of a series' filled band (LineChartRenderer): made with the
 * axes, the series, the layout state, the series index and the chart's property 10, it gives the
 * upper samples of the points, the lower samples of the upper ones, one weight per point, the
 * quad joining four samples, and the baseline point of an origin. The sampling is not written.
 */
public final class CurveSampler {
    public final AxisBase axes;
    public final Series series;
    public final LayoutState state;
    public final int index;
    public final int mode;

    public CurveSampler(AxisBase axes, Series series, LayoutState state, int index, int mode) {
        this.axes = axes;
        this.series = series;
        this.state = state;
        this.index = index;
        this.mode = mode;
    }

    public long[] sampleUpper(long[] points) {
        return points;
    }

    public long[] sampleLower(long[] upper) {
        return upper;
    }

    public static float[] computeWeights(long[] points) {
        return new float[points.length];
    }

    public Reference buildSegment(long[] quad, boolean closed, int index, float weight) {
        return null;
    }

    public long baselinePoint(long origin) {
        return origin;
    }
}
