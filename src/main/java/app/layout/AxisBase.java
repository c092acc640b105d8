package app.layout;

import app.codec.Rectangle;

/**
 * The plot plane of a chart: the axis and its cross axis placed in the plot bounds, with the margins
 * the axis labels take up around the plot area. AxisLabelLayout (2D Cartesian), PerspectiveChart (3D)
 * and PolarPlane (radar) lay out and draw on it.
 */
public abstract class AxisBase {
    public Axis2 axis;
    public Axis2 crossAxis;
    public LayoutState layoutState;
    public Rectangle plotBounds;
    public boolean reversed;
    /** The axis runs horizontally: the first coordinate of a point belongs to it. */
    public boolean centered;
    public float marginLeft;
    public float marginTop;
    public float marginRight;
    public float marginBottom;

    public AxisBase(Axis2 axis, Axis2 crossAxis, LayoutState layoutState, Rectangle plotBounds, boolean reversed) {
        this.axis = axis;
        this.crossAxis = crossAxis;
        this.layoutState = layoutState;
        this.plotBounds = plotBounds;
        this.reversed = reversed;
        this.centered = axis.isHorizontal();
    }

    /** A plane with no axes (ReplacedLayout, for the chart types that plot on none). */
    public AxisBase(LayoutState layoutState, Rectangle plotBounds, boolean reversed) {
        this.layoutState = layoutState;
        this.plotBounds = plotBounds;
        this.reversed = reversed;
    }

    /** Adds to group a straight line from start to end (packed points) drawn with stroke. */
    public static void addLine(long start, long end, app.codec.StrokeStyle stroke, app.codec.DocumentSource group) {
        app.codec.Flag line = app.codec.Flag.line(start, end);
        line.stroke = stroke;
        group.add(line);
    }

    /** Sets the four margins, so that every plane of a chart lines up on the same plot area. */
    public final void applyBounds(float left, float right, float top, float bottom) {
        this.marginLeft = left;
        this.marginRight = right;
        this.marginTop = top;
        this.marginBottom = bottom;
    }

    /** The plot area's width: the plot bounds less the left and right margins. */
    public final float getPlotWidth() {
        return plotBounds.width - marginLeft - marginRight;
    }

    /** The plot area's height: the plot bounds less the top and bottom margins. */
    public final float getPlotHeight() {
        return plotBounds.height - marginTop - marginBottom;
    }

    /**
     * The length on the plot of value, measured from the axis minimum, at unitLength per value
     * unit. A log axis (Axis2.isHorizontal) places it by its logarithm between the scale's ends.
     */
    public static float scaleValue(double value, double unitLength, Axis2 axis) {
        if (!axis.isHorizontal())
            return (float) (value * unitLength);
        AxisScale scale = axis.getLayoutStrategy();
        double min = scale.getMinimum(), max = scale.getMaximum();
        return (float) ((Math.log(value + min) - Math.log(min)) / (Math.log(max) - Math.log(min)) * unitLength * (max - min));
    }

    /** A length scaled for the plot (LineChartRenderer scales the series lines' width: scale(1, width, 0)). */
    // Stand-in: no file shows what the two int arguments select or how the length is scaled; 0.
    public float scale(int p0, double value, int p1) {
        return 0F;
    }

    /** The plot position of a (category, value) pair; the same mapping as toPlotPosition. */
    public final long mapValue(double first, double second, boolean snapToTicks) {
        return toPlotPosition(first, second, snapToTicks);
    }

    /** The plot position of a data point (category or x, value), not snapped to the ticks. */
    public final long toPoint(double first, double second) {
        return toPlotPosition(first, second, false);
    }

    /**
     * The plot positions of a series' points, one per value index; a missing category or value
     * falls back to the axis crossing (see getBreaks for where the line stops).
     */
    public long[] getPoints(Series series) {
        long[] points = new long[series.getValueCount()];
        for (int i = 0; i < points.length; i++) {
            DataCell x = series.getCategoryRange().get(i), y = series.getValueRange().get(i);
            points[i] = toPoint(DataCell.isMissing(x) ? Double.NaN : x.getValue(), DataCell.isMissing(y) ? Double.NaN : y.getValue());
        }
        return points;
    }

    /** The indexes of a series' points without a category or value: its line breaks there. */
    public int[] getBreaks(Series series) {
        int count = series.getValueCount(), n = 0;
        int[] breaks = new int[count];
        for (int i = 0; i < count; i++) {
            if (DataCell.isMissing(series.getCategoryRange().get(i)) || DataCell.isMissing(series.getValueRange().get(i))) {
                breaks[n++] = i;
            }
        }
        return java.util.Arrays.copyOf(breaks, n);
    }

    /** The flat plot area in the plot bounds: the origin data labels are placed from (ChartContext.scope). */
    public final Rectangle getPlotArea() {
        return new Rectangle(marginLeft, marginTop, getPlotWidth(), getPlotHeight());
    }

    /** The plot area in the plot bounds; a plane with depth widens it by the back plane. */
    public Rectangle getBounds() {
        return new Rectangle(marginLeft, marginTop, getPlotWidth(), getPlotHeight());
    }

    /** The horizontal step of one depth slot; like its other depth accessors, a flat plane has none. */
    public float getDepthX() {
        throw new UnsupportedOperationException("Z axis is not available for this plane.");
    }

    /** The vertical step of one depth slot; like its other depth accessors, a flat plane has none. */
    public float getDepthY() {
        throw new UnsupportedOperationException("Z axis is not available for this plane.");
    }

    /** The offset of a drawing layer toward the back plane; none on a flat plane. */
    public app.codec.Matrix2 getLayerOffset(int layer) {
        return new app.codec.Matrix2();
    }

    /** The offset of depth slot index within layer; none on a flat plane. */
    public app.codec.Matrix2 getOffsetPoint(int index, int layer) {
        return new app.codec.Matrix2();
    }

    public abstract float getDepthOffset();

    public abstract float getDepthLength();

    public abstract int getDepthCount();

    public abstract DataCell[] getCrossTicks();

    public abstract void drawHorizontalGridlines();

    /**
     * The gridlines of the axis, across the cross axis. The Cartesian plane draws them; a polar
     * plane has none (its category spokes come with the axis shape).
     */
    public void drawVerticalGridlines() {
    }

    public abstract long getOriginPosition();

    public abstract app.codec.DocumentSource createCrossAxisShape();

    public abstract app.codec.DocumentSource createAxisShape();

    /** 1 for a Cartesian plane, 2 for a polar one. */
    public abstract int getPlaneType();

    public abstract long toPlotPosition(double first, double second, boolean snapToTicks);

    public abstract void update();

    public abstract void placeLabel(DataCell point, boolean forCrossAxis);

    public abstract int getDisplayMode();

    /** The width of one bar in a cell of a bar group. */
    public abstract float computeFontScale(int barIndex, int gapWidth, int overlap);

    public abstract void layoutAxis();

    public abstract void draw();

    // The hooks below are what the planes override or call (PerspectiveChart, AxisLabelLayout,
    // PolarPlane); no file gives their work on a plain plane (which layer a line goes to, how a
    // LabelStyle becomes a stroke, the least margins, the steps of a layout run), so here they
    // draw nothing, change nothing and give no margin.

    public void drawAxes() {
    }

    public void drawTicks() {
    }

    public void drawWalls() {
    }

    public void computeMargins() {
    }

    public void computeBaseMargins() {
    }

    public void layoutSeries() {
    }

    public void prepareLayout() {
    }

    public void runLayout() {
    }

    /** Lays the axis labels out (FlowLayout reads a category plane's edge label sizes and span after it). */
    // Stand-in: no file shows how a plane lays its labels out; nothing is done.
    public void layoutLabels() {
    }

    public float getMinHorizontalMargin() {
        return 0f;
    }

    public float getMinVerticalMargin() {
        return 0f;
    }

    public void drawLine(long start, long end, LabelStyle style, boolean secondary) {
    }

    public void addGridLine(long start, long end, LabelStyle style, boolean minor) {
    }

    public void addPolyline(long[] points, LabelStyle style, boolean minor) {
    }

    public void drawPolyline(long[] points, LabelStyle style, boolean major) {
    }
}
