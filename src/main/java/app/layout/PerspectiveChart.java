/*
 * Lays out and draws axis charts in a 3-D view where each series sits one depth step behind the
 * previous one. updateOffsets turns the view rotations and depth percent into a per-series offset
 * (depthX, depthY), scaled down by depthRatio when the stack would not fit; margins are then
 * widened for that depth and the widest series label, and walls, gridlines, ticks and labels are
 * drawn shifted along the depth through Matrix2 translations. The margin helpers come in inverse
 * pairs (shiftBase with layoutBarsAtBase, shiftBack with shiftFront), so callers remove space for
 * the old depth before recomputing it and adding the new. getOriginPoint caches the back-plane
 * translation at its first call, so depth must be final by then.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

public class PerspectiveChart extends AxisLabelLayout {
    /**
     * Factor applied to depthX and depthY when the full depth exceeds computeHalfStep; read
     * through getRatio, which defaults it to 1.
     */
    public float depthRatio;
    /**
     * Translation from the front plane to the back plane: the per-series depth times the series
     * count, built on first use and not rebuilt when the depth changes.
     */
    public Matrix2 originOffset;
    /**
     * Per-series depth offset; positive depthY is applied upward by negating it in translations.
     */
    public float depthX;
    public float depthY;
    /**
     * The widest series label width is computed once; later series or name changes are not seen.
     */
    public boolean labelWidthCached;
    public float maxLabelWidth;
    public boolean depthRatioSet;
    // Stand-in: the inner plot bounds the 3-D depth adjustment measures against (line 305); nothing here computes them, so none are given (null).
    public Rectangle innerBounds;

    /**
     * A view without right-angle axes only gets a logged message; layout continues with the same
     * calculations.
     */
    public PerspectiveChart(ChartDefinition chart, AxisOptions axisOptions, LayoutState layoutState, Rectangle rectangle, boolean horizontal) {
        super(chart, axisOptions, layoutState, rectangle, horizontal);
        if (!getView3D().rightAngleAxes) {
            this.layoutState.context.getLogger().log(1, 2, "Perspective view of 3D charts is not supported.");
        }
    }

    /**
     * Replaces any existing transform of the source with a fresh copy of the origin translation,
     * moving the shape to the back plane.
     */
    public final void applyOriginOffset(DocumentSource source) {
        (source.transform = new Matrix2()).concat(getOriginPoint());
    }

    /**
     * Builds a new label layout from the series name on every call, with legend settings drawn
     * from the series axis and the registry defaults.
     */
    public final LegendLayout labelFor(Series series) {
        return LegendLayout.layoutLabel(TextFactory.createText(series.getName()), new LegendSettings(getSeries().getChart(), getSeries().getChartAxis(), layoutState.registry.getDefaults().shapeModel, layoutState.registry.getDefaults().paragraph, layoutState.registry.styleResolver, layoutState.getScale()), layoutState, false);
    }

    /**
     * Fills a four-point polygon with the shaded or flat renderer, each created once in the shared
     * RendererCache, adds it to layer 0 and then darkens its fill by brightness: 100 for the rear
     * wall, 50 for the side wall, 75 for floor and crossing planes.
     */
    public final void drawWallFace(long p1, long p2, long p3, long p4, LabelStyle labelStyle, ShapeFill fill, int brightness, boolean shaded) {
        Flag face = Flag.polygon(new long[]{p1, p2, p3, p4}, false, true);
        LayoutState state = this.layoutState;
        ChartRenderer renderer;
        if (shaded) {
            RendererCache cache = state.renderers;
            if (cache.shadedRenderer == null) {
                cache.shadedRenderer = new ShadedRenderer(cache.owner);
            }
            renderer = cache.shadedRenderer;
        } else {
            RendererCache cache = state.renderers;
            if (cache.flatRenderer == null) {
                cache.flatRenderer = new FlatRenderer(cache.owner);
            }
            renderer = cache.flatRenderer;
        }
        TextFactory.applyStyle(face, labelStyle, fill, renderer, 0);
        this.layoutState.getLayer(0).add(face);
        face.fillStyle = ColorShading.shade(face.fillStyle, brightness);
    }

    /**
     * Converts degrees to radians; horizontal depth follows the y rotation and vertical depth the
     * x rotation.
     */
    public final void updateOffsets(float depth) {
        this.depthX = (float) Math.sin(getView3D().rotationY * 0.017453292519943295d) * depth;
        this.depthY = depth * (float) Math.sin(getViewDepth() * 0.017453292519943295d);
        // Limit the depth so that the series layers fit into the available height
        if (Math.abs(computeHalfStep()) < Math.abs(this.depthY)) {
            // E.g. depth 100, rotationY 20, rotationX 15 give 34.2 and 25.9; with a half step of
            // 20 the ratio is 20/25.9 = 0.772, so depthY becomes 20 and depthX 26.4. When the
            // depth fits, any earlier ratio is kept but not applied.
            this.depthRatio = computeHalfStep() / Math.abs(this.depthY);
            this.depthRatioSet = true;
            this.depthY *= getRatio();
            this.depthX *= getRatio();
        }
    }

    /**
     * Returns 0 when there are no series; the cached width is reused on every later call.
     */
    public final float computeMaxLabelWidth() {
        if (!this.labelWidthCached) {
            float widest = 0.0f;
            for (Series series : axisOptions.getSeriesList()) {
                widest = Math.max(widest, labelFor(series).bounds.width);
            }
            this.maxLabelWidth = widest;
            this.labelWidthCached = true;
        }
        return this.maxLabelWidth;
    }

    /**
     * Chooses the side for series labels and the end the depth ticks start from.
     */
    public final boolean isRotationUnder180() {
        return getView3D().rotationY < 180;
    }

    /**
     * Draws depth gridlines only when a series axis exists and its isEnabled is false. Minor lines
     * use step, major lines maxValue; with autoScale and autoMinimum both set, minor lines fall
     * every series and major lines every half series.
     */
    @Override
    public final void drawAxes() {
        if (getSeries() != null && !getSeries().isEnabled()) {
            double step;
            if (!getSeries().isAutoScale()) {
                step = getSeries().getMinValue();
            } else {
                step = 1.0d;
            }
            double maxValue = !getSeries().isAutoMinimum() ? getSeries().getMaxValue() : step / 2.0d;
            if (getSeries().getMajorGridlines() != null) {
                drawDataLines(getSeries().getMajorGridlines().lineStyle, maxValue, false);
            }
            if (getSeries().getMinorGridlines() != null) {
                drawDataLines(getSeries().getMinorGridlines().lineStyle, step, true);
            }
        }
    }

    @Override
    public final DocumentSource createCrossAxisShape() {
        // For placement 1 at a y rotation of 180 or more, or placement 2 below 180, the cross-axis
        // shape and layer 22 are moved to the back plane.
        DocumentSource buildGridLines = super.createCrossAxisShape();
        if (getView3D().rotationY >= 180 && crossAxis.getPlacement() == 1 || getView3D().rotationY < 180 && crossAxis.getPlacement() == 2) {
            DocumentSource gridLayer = layoutState.getLayer(22);
            applyOriginOffset(buildGridLines);
            applyOriginOffset(gridLayer);
        }
        return buildGridLines;
    }

    /**
     * Returns the x rotation; a negative value suppresses depth ticks, series labels and, at
     * placement 0, the axis shape.
     */
    public int getViewDepth() {
        return getView3D().rotationX;
    }

    @Override
    public final DocumentSource createAxisShape() {
        DocumentSource buildSeriesBars = super.createAxisShape();
        // Empties both the axis shape and the contents of layer 23.
        if (getViewDepth() < 0 && axis.getPlacement() == 0) {
            buildSeriesBars.children.clear();
            layoutState.getLayer(23).children.clear();
        }
        // At placement 3 a copy of the first child stays in front in layer 11 while the original
        // shape and layer 23 move to the back plane.
        if (axis.getPlacement() == 3) {
            DocumentStream2 copy = buildSeriesBars.getChild(0).copy();
            layoutState.getLayer(11).add(copy);
            DocumentSource barLayer = layoutState.getLayer(23);
            applyOriginOffset(buildSeriesBars);
            applyOriginOffset(barLayer);
        }
        return buildSeriesBars;
    }

    @Override
    public final void draw() {
        // Without a data table nothing is added to layer 10.
        if (chart.axisDef.dataTable == null) {
            return;
        }
        layoutState.getLayer(10).add(createLayoutShape());
    }

    /**
     * Walks the depth axis from its start point one depth step per series, drawing a tick at each
     * of the seriesSize + 1 positions and a label at every label interval, then joins the first
     * and last positions with the axis line. Points are packed longs whose low 32 bits hold the x
     * float.
     */
    @Override
    public final void drawTicks() {
        if (getViewDepth() < 0) {
            return;
        }
        if (getSeries() != null && !getSeries().isEnabled()) {
            long point1 = toPosition(axis.getLayoutStrategy().getMinimum(), crossAxis.getLayoutStrategy().getCrossesAt());
            long point2 = toPosition(axis.getLayoutStrategy().getMaximum(), crossAxis.getLayoutStrategy().getCrossesAt());
            // Orders the two ends by x; at rotations of 180 or more the walk starts from the
            // smaller x instead.
            long min = Float.intBitsToFloat((int) point1) < Float.intBitsToFloat((int) point2) ? point1 : point2;
            long max = Float.intBitsToFloat((int) point1) > Float.intBitsToFloat((int) point2) ? point1 : point2;
            if (!isRotationUnder180()) {
                max = min;
            }
            float tickSign = isRotationUnder180() ? -1.0f : 1.0f;
            Matrix2 step = new Matrix2();
            step.translate(depthX, -depthY);
            DocumentSource tickLayer = this.layoutState.getLayer(13);
            int i = 0;
            long current = max;
            long last = current;
            while (i <= getSeriesSize()) {
                float tickStart = Float.intBitsToFloat((int) current);
                float tickEnd = Float.intBitsToFloat((int) current);
                int zOrder = getSeries().getZOrder();
                float start;
                // zOrder 0 draws a tick across the axis. 1 and other values draw it on opposite
                // sides, and tickSign flips that side with rotation. zOrder 3 draws no tick.
                if (zOrder != 0) {
                    start = zOrder != 1 ? tickStart - crossAxis.getTickLength() * tickSign : tickStart + crossAxis.getTickLength() * tickSign;
                } else {
                    start = tickStart + crossAxis.getTickLength();
                    tickEnd -= crossAxis.getTickLength();
                }
                if (getSeries().getZOrder() != 3) {
                    AxisBase.addLine(GeometryUtil.pack(start, GeometryUtil.unpackY(current)), GeometryUtil.pack(tickEnd, GeometryUtil.unpackY(current)), getSeries().getAxisLayout(), tickLayer);
                }
                // The next position is one depth step back; it also serves to centre labels
                // between positions.
                long next = step.transform(current);
                if (i % TextFactory.getLabelInterval(depthY, getSeries().getChart(), this.layoutState) == 0) {
                    int size;
                    // Order 0 numbers labels from the back: with 3 series, position 0 labels
                    // series 2 and position 3 gets -1 and is skipped; otherwise position 3 is
                    // skipped by the upper bound.
                    if (getSeries().getAxisFormat().order == 0) {
                        size = axisOptions.getSeriesList().size() - (i + 1);
                    } else {
                        size = i;
                    }
                    if (hasLabels() && size >= 0 && size < axisOptions.getSeriesList().size()) {
                        LegendLayout labelFor = labelFor(axisOptions.getSeriesList().get(size));
                        float gap;
                        // Below 180 the label starts computeOffset after the point; otherwise it
                        // ends computeOffset before it.
                        if (isRotationUnder180()) {
                            gap = getSeries().computeOffset();
                        } else {
                            float width = labelFor.bounds.width;
                            gap = -(getSeries().computeOffset() + width);
                        }
                        long position;
                        // ProportionalLayout puts the label at the tick itself; other layouts use
                        // the midpoint of this and the next x plus the gap.
                        if (this instanceof ProportionalLayout) {
                            position = GeometryUtil.pack(Float.intBitsToFloat((int) current) + gap, GeometryUtil.unpackY(current));
                        } else {
                            float currentX = Float.intBitsToFloat((int) current);
                            float middle = (Float.intBitsToFloat((int) next) + currentX) / 2.0f + gap;
                            position = TextMathUtils.computeLongScaled(next, GeometryUtil.unpackY(current), 2.0f, middle);
                        }
                        // Centres the label vertically on the chosen position.
                        labelFor.root.transform.translate(Float.intBitsToFloat((int) position), GeometryUtil.unpackY(position) - labelFor.bounds.height / 2.0f);
                        this.layoutState.getLayer(21).add(labelFor.root);
                    }
                }
                i++;
                last = current;
                current = next;
            }
            // last holds the final tick position, so the line spans the whole depth axis.
            AxisBase.addLine(max, last, getSeries().getAxisLayout(), tickLayer);
        }
    }

    /**
     * Reports the axis format order, the same value drawTicks reads to reverse labels.
     */
    @Override
    public final int getDepthCount() {
        return getSeries().getAxisFormat().order;
    }

    /**
     * The per-series step divides the plot width when centered, otherwise the height, by the
     * series count before TextFactory.depthFor applies the depth percent.
     */
    public void updateRatio() {
        float step = (centered ? getPlotWidth() : getPlotHeight()) / axisOptions.getSeriesCount();
        updateOffsets(TextFactory.depthFor(axisOptions, step, getView3D().depthPercent));
    }

    /**
     * Runs only when the cross axis mode is above 1 and a series axis with series exists. It
     * removes label and depth space, recomputes depth and adds the new space back, then balances
     * top and bottom margins for the axis title.
     */
    public void layoutBars() {
        if (crossAxis.getLayoutStrategy().getMode() > 1 && getSeries() != null && getSeriesSize() != 0) {
            shiftBase();
            shiftBack();
            updateRatio();
            layoutBarsAtBase();
            shiftFront();
            // With axis mode 2 the vertical depth is removed again and the depth recomputed,
            // leaving the margins without vertical depth space.
            if (axis.getLayoutStrategy().getMode() == 2) {
                shiftBack();
                updateRatio();
            }
            // Keeps a third (one series) or half of innerBounds' height and splits the rest of the
            // plot height evenly between top and bottom.
            float widthAdjust = getSeriesSize() == 1 ? 0.33333334f : 0.5f;
            float e2 = (getPlotHeight() - innerBounds.height * widthAdjust) / 2.0f;
            this.marginTop += e2;
            this.marginBottom += e2;
            float r0 = BitmapUtils.measureWidth(getAxisTitle());
            // Space needed by the axis labels: the label offset plus the measured title width.
            float e0 = axis.getLabelOffset() + r0;
            float edge;
            float shift;
            // The margin on the side the axis starts from must hold e0; any shortfall moves from
            // the other margin, e.g. top 10 and e0 30 add 20 to top and take 20 from bottom,
            // keeping the sum.
            if (axis.isReversed()) {
                edge = this.marginBottom;
                shift = edge - e0;
            } else {
                edge = this.marginTop;
                shift = e0 - edge;
            }
            if (edge < e0) {
                this.marginTop += shift;
                this.marginBottom -= shift;
            }
            float remaining = this.marginBottom;
            // A negative bottom margin is folded into top and bottom is clamped to 0, after which
            // depth is recomputed.
            if (remaining <= 0.0f) {
                this.marginTop += remaining;
                this.marginBottom = 0.0f;
                updateRatio();
            }
        }
    }

    /** The chart's 3-D view; like getBackWall, an empty one when the chart has none. */
    public final PageSettings getView3D() {
        PageSettings view3D = chart.view3D;
        return view3D == null ? new PageSettings() : view3D;
    }

    /**
     * Returns the chart's floor, or an empty StyledCopy when there is none; its style and fill
     * serve the floor or ceiling and the crossing plane.
     */
    public final StyledCopy getBackWall() {
        StyledCopy styledCopy = chart.floor;
        return styledCopy == null ? new StyledCopy() : styledCopy;
    }

    /**
     * Draws a line from the front edge to the back plane. Back edges at y rotations above 180 run
     * from the back start over the back end to the front end; all others run front start, back
     * start, back end.
     */
    @Override
    public final void drawTicks(long start, long end, LabelStyle labelStyle, boolean minor, boolean backEdge) {
        long backStart = getOriginPoint().transform(start);
        long backEnd = getOriginPoint().transform(end);
        addPolyline(backEdge && getView3D().rotationY > 180 ? new long[]{backStart, backEnd, end} : new long[]{start, backStart, backEnd}, labelStyle, minor);
    }

    /**
     * Computes the four front corners from the axis minima and maxima, translates them to the back
     * plane and draws the rear wall flat, the side wall along the minimum x edge and, for centered
     * charts, a floor or ceiling.
     */
    @Override
    public final void drawWalls() {
        long bottomLeft = toPosition(axis.getLayoutStrategy().getMinimum(), crossAxis.getLayoutStrategy().getMinimum());
        long bottomRight = toPosition(axis.getLayoutStrategy().getMaximum(), crossAxis.getLayoutStrategy().getMinimum());
        long topLeft = toPosition(axis.getLayoutStrategy().getMinimum(), crossAxis.getLayoutStrategy().getMaximum());
        long topRight = toPosition(axis.getLayoutStrategy().getMaximum(), crossAxis.getLayoutStrategy().getMaximum());
        long backBottomLeft = getOriginPoint().transform(bottomLeft);
        long backBottomRight = getOriginPoint().transform(bottomRight);
        long backTopLeft = getOriginPoint().transform(topLeft);
        long backTopRight = getOriginPoint().transform(topRight);
        StyledCopy rearWall = chart.backWall;
        if (rearWall != null) {
            drawWallFace(backBottomLeft, backBottomRight, backTopRight, backTopLeft, rearWall.getStyle(), chart.backWall.fill, 100, false);
        }
        StyledCopy sideWall = chart.sideWall;
        if (sideWall != null) {
            drawWallFace(bottomLeft, topLeft, backTopLeft, backBottomLeft, sideWall.getStyle(), chart.sideWall.fill, 50, true);
        }
        // Horizontal charts also get a floor or ceiling face. It is the top face when the y axis
        // crosses at max, otherwise the bottom face, and both use the floor style.
        if (centered) {
            LabelStyle style;
            ShapeFill fill;
            if (crossAxis.crossesAtMax()) {
                style = getBackWall().getStyle();
                fill = getBackWall().fill;
            } else {
                style = getBackWall().getStyle();
                fill = getBackWall().fill;
                topLeft = bottomLeft;
                topRight = bottomRight;
                backTopRight = backBottomRight;
                backTopLeft = backBottomLeft;
            }
            drawWallFace(topLeft, topRight, backTopRight, backTopLeft, style, fill, 75, true);
        }
        // Also draws a plane through the crossing line: for non-centered charts always, vertical
        // at the x crossing; for centered charts only when the y crossing is not at the minimum,
        // horizontal at that crossing.
        if (!centered || !MathUtil.nearlyEqual(crossAxis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getMinimum())) {
            long edgeStart = toPosition(centered ? axis.getLayoutStrategy().getMinimum() : axis.getLayoutStrategy().getCrossesAt(), centered ? crossAxis.getLayoutStrategy().getCrossesAt() : crossAxis.getLayoutStrategy().getMinimum());
            long edgeEnd = toPosition(centered ? axis.getLayoutStrategy().getMaximum() : axis.getLayoutStrategy().getCrossesAt(), centered ? crossAxis.getLayoutStrategy().getCrossesAt() : crossAxis.getLayoutStrategy().getMaximum());
            long backStart = getOriginPoint().transform(edgeStart);
            drawWallFace(edgeStart, edgeEnd, getOriginPoint().transform(edgeEnd), backStart, getBackWall().getStyle(), getBackWall().fill, 75, true);
        }
    }

    /**
     * Each margin is at least its base value and, on the side the depth extends to, the full depth
     * times the series count, otherwise the minimum margin; e.g. depthX 10 with 4 series keeps the
     * right margin at least 40.
     */
    @Override
    public final void computeMargins() {
        computeBaseMargins();
        this.marginLeft = Math.max(this.marginLeft, this.depthX > 0.0f ? getMinHorizontalMargin() : Math.abs(this.depthX * getSeriesSize()));
        this.marginRight = Math.max(this.marginRight, this.depthX < 0.0f ? getMinHorizontalMargin() : Math.abs(this.depthX * getSeriesSize()));
        this.marginTop = Math.max(this.marginTop, this.depthY < 0.0f ? getMinVerticalMargin() : Math.abs(this.depthY * getSeriesSize()));
        this.marginBottom = Math.max(this.marginBottom, this.depthY > 0.0f ? getMinVerticalMargin() : Math.abs(this.depthY * getSeriesSize()));
    }

    /**
     * Inverse of shiftBase: adds the widest label width on the label side and the full horizontal
     * depth on the side it extends to.
     */
    private void layoutBarsAtBase() {
        float maxLabelWidth;
        if (hasLabels()) {
            maxLabelWidth = computeMaxLabelWidth();
        } else {
            maxLabelWidth = 0.0f;
        }
        if (isRotationUnder180()) {
            this.marginRight += maxLabelWidth;
        } else {
            this.marginLeft += maxLabelWidth;
        }
        float depth = this.depthX;
        if (depth > 0.0f) {
            this.marginRight += depth * ((float) getSeriesSize());
        } else {
            this.marginLeft -= depth * ((float) getSeriesSize());
        }
    }

    @Override
    public final float getDepthY() {
        return this.depthY;
    }

    /**
     * Offsets by the per-series depth divided by one more than layer / 100, e.g. layer 250 shifts
     * by a third of a step.
     */
    @Override
    public final Matrix2 getLayerOffset(int layer) {
        int group = layer / 100;
        float parts = (float) (group + 1);
        Matrix2 offset = new Matrix2();
        offset.translate(this.depthX / parts, -(this.depthY / parts));
        return offset;
    }

    @Override
    public final float getDepthX() {
        return this.depthX;
    }

    /**
     * Steps both gridlines, one across each axis at the other axis' crossing, back by spacing
     * depth steps, drawing floor(seriesSize / spacing) + 1 copies of each; e.g. 4 series at
     * spacing 0.5 give 9 each. A null style draws nothing.
     */
    public final void drawDataLines(LabelStyle labelStyle, double spacing, boolean minor) {
        if (labelStyle != null) {
            Matrix2 step = new Matrix2();
            step.translate(this.depthX * ((float) spacing), (-this.depthY) * ((float) spacing));
            long start1 = toPosition(axis.getLayoutStrategy().getMinimum(), crossAxis.getLayoutStrategy().getCrossesAt());
            long end1 = toPosition(axis.getLayoutStrategy().getMaximum(), crossAxis.getLayoutStrategy().getCrossesAt());
            long start2 = toPosition(axis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getMinimum());
            long end2 = toPosition(axis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getMaximum());
            int count = (int) (((double) getSeriesSize()) / spacing);
            for (int i = 0; i <= count; i++) {
                addGridLine(start1, end1, labelStyle, minor);
                addGridLine(start2, end2, labelStyle, minor);
                start1 = step.transform(start1);
                end1 = step.transform(end1);
                start2 = step.transform(start2);
                end2 = step.transform(end2);
            }
        }
    }

    /**
     * With several series, the width removed by the depth ratio is split equally into left and
     * right margins, e.g. width 400 at ratio 0.75 adds 50 to each.
     */
    @Override
    public void layoutSeries() {
        if (getSeriesSize() > 1) {
            float inset = (getPlotWidth() - getRatio() * getPlotWidth()) / 2.0f;
            this.marginRight += inset;
            this.marginLeft += inset;
        }
        layoutBars();
    }

    /**
     * Defaults the ratio to 1 only when updateOffsets has not set it.
     */
    public final float getRatio() {
        if (!this.depthRatioSet) {
            this.depthRatio = 1.0f;
            this.depthRatioSet = true;
        }
        return this.depthRatio;
    }

    /**
     * Series labels need a non-negative x rotation, a series axis that is not a date axis, and
     * isEnabled false.
     */
    public final boolean hasLabels() {
        return getViewDepth() >= 0 && getSeries() != null && !getSeries().isDateAxis() && !getSeries().isEnabled();
    }

    // Stand-in: the packed size of the axis title that updateOffsets reserves room for beside the axis labels; no file
    // shows which title it measures or how, so it is an empty size (0).
    public long getAxisTitle() {
        return 0L;
    }

    /**
     * Three quarters of the plot height per series, e.g. 400 with 3 series gives 100;
     * updateOffsets keeps the vertical depth step within this.
     */
    public final float computeHalfStep() {
        return getPlotHeight() * 3.0f / 4.0f / getSeriesSize();
    }

    /**
     * Without a series axis the chart counts as one series; otherwise the list size, which may be
     * 0.
     */
    public int getSeriesSize() {
        if (getSeries() == null) {
            return 1;
        }
        return axisOptions.getSeriesList().size();
    }

    /**
     * Translation to the back plane, fixed on the first call from the current depth.
     */
    public final Matrix2 getOriginPoint() {
        if (this.originOffset == null) {
            (this.originOffset = new Matrix2()).translate(this.depthX * getSeriesSize(), -this.depthY * getSeriesSize());
        }
        return this.originOffset;
    }

    /**
     * Requires axisOptions to implement AxisProvider; otherwise the cast throws
     * ClassCastException.
     */
    public final Axis2 getSeries() {
        return ((AxisProvider) axisOptions).getAxis();
    }

    /**
     * Removes the vertical depth for all series from the top margin when depthY is positive, else
     * from the bottom; shiftFront adds it back.
     */
    public final void shiftBack() {
        float depth = this.depthY;
        if (depth > 0.0f) {
            this.marginTop -= depth * ((float) getSeriesSize());
        } else {
            this.marginBottom += depth * ((float) getSeriesSize());
        }
    }

    public final void shiftFront() {
        float depth = this.depthY;
        if (depth > 0.0f) {
            this.marginTop += depth * ((float) getSeriesSize());
        } else {
            this.marginBottom -= depth * ((float) getSeriesSize());
        }
    }

    /**
     * Removes the label width and horizontal depth that layoutBarsAtBase added, so the old depth
     * can be replaced by a recomputed one.
     */
    public final void shiftBase() {
        float labelWidth;
        if (hasLabels()) {
            labelWidth = computeMaxLabelWidth();
        } else {
            labelWidth = 0.0f;
        }
        if (isRotationUnder180()) {
            this.marginRight -= labelWidth;
        } else {
            this.marginLeft -= labelWidth;
        }
        float depth = this.depthX;
        if (depth > 0.0f) {
            this.marginRight -= depth * ((float) getSeriesSize());
        } else {
            this.marginLeft += depth * ((float) getSeriesSize());
        }
    }

    /**
     * Covers the front plot plus the full depth: left moves by the depth when depthX is negative,
     * top moves up when depthY is positive, and width and height grow by the absolute depth times
     * the series count.
     */
    @Override
    public final Rectangle getBounds() {
        float left;
        float top;
        if (this.depthX < 0.0f) {
            left = this.depthX * ((float) getSeriesSize()) + this.marginLeft;
        } else {
            left = this.marginLeft;
        }
        if (this.depthY > 0.0f) {
            top = this.marginTop - (this.depthY * ((float) getSeriesSize()));
        } else {
            top = this.marginTop;
        }
        float abs = (Math.abs(this.depthX) * ((float) getSeriesSize())) + getPlotWidth();
        float abs2 = (Math.abs(this.depthY) * ((float) getSeriesSize())) + getPlotHeight();
        return new Rectangle(left, top, abs, abs2);
    }

    /**
     * Offsets by i whole depth steps plus layer / 200 of a step divided by one more than layer /
     * 100; e.g. depthX 10, i 2, layer 100 give 20 + 10 / 2 * 0.5 = 22.5.
     */
    @Override
    public final Matrix2 getOffsetPoint(int i, int layer) {
        int group = layer / 100;
        float fraction = ((float) layer) / 200.0f;
        float dx = this.depthX;
        float parts = (float) (group + 1);
        float index = (float) i;
        float dy = this.depthY;
        Matrix2 offset = new Matrix2();
        offset.translate(dx * index + dx / parts * fraction, -(dy * index + dy / parts * fraction));
        return offset;
    }

    /**
     * After the base positions, swaps the old horizontal space for the recomputed depth and adds
     * the vertical depth, without removing any earlier vertical space.
     */
    @Override
    public final void initPositions() {
        super.initPositions();
        shiftBase();
        updateRatio();
        layoutBarsAtBase();
        shiftFront();
    }

    /**
     * Recomputes depth and adds horizontal label and depth space without first removing the
     * previous amount.
     */
    @Override
    public final void updateLabelLayout() {
        super.updateLabelLayout();
        updateRatio();
        layoutBarsAtBase();
    }

    /**
     * Maps each pair of resolveRange and valueRange cells through mapValue; entries with a null
     * value cell or a missing resolveRange cell stay 0.
     */
    @Override
    public final long[] getPoints(Series series) {
        long[] jArr = new long[series.getValueCount()];
        for (int i = 0; i < series.getValueCount(); i++) {
            DataCell b = series.resolveRange().getCell(i);
            DataCell b2 = series.getValueRange().getCell(i);
            if (!(b2 == null || DataCell.isMissing(b))) {
                jArr[i] = mapValue(b.getValue(), b2.getValue(), true);
            }
        }
        return jArr;
    }
}
