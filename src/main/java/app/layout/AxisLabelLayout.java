/*
 * Lays out and draws a two-dimensional Cartesian axis pair: the main axis (axis) and the cross
 * axis (crossAxis) inherited from AxisBase. It handles their lines, tick marks, gridlines, tick
 * labels and an optional data-table label block. layoutAxis is the entry point; it sets the four
 * margins from measured label spans, picks label strides, rotation and the label width limit
 * maxExtent, and then reserves room for the data table. Positions travel as longs that pack two
 * floats, built by GeometryUtil.pack or BitmapUtils.packSize and read back with
 * Float.intBitsToFloat of the low 32 bits (x or width) and getY or getHeight. computeRange turns a
 * pair of axis values into such a packed plot point using the current margins, so every create and
 * draw method places shapes with whatever margins layoutAxis left behind. The depth methods throw
 * because this plane has no third axis.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.Color2;
import app.codec.DocumentSource;
import app.codec.GeometryUtil;
import app.codec.JsonFormattable;
import app.codec.MathUtil;
import app.codec.MathUtil2;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import java.util.regex.Pattern;
import app.codec.Rectangle;
import app.codec.Reference;
import app.codec.StringUtil;
import app.util.BitmapUtils;

/**
 * maxExtent, fontSize, cachedSpanEnd and cachedLabelWidth are shared mutable layout state:
 * updateLabelLayout, fitsLabels and computeFittedExtent rewrite them during layout, and label
 * measuring and placement read them afterwards.
 */
public class AxisLabelLayout extends AxisBase {
    /**
     * Width limit handed to label layout for the main axis. updateLabelLayout resets it to the
     * plot width, and fitsLabels or computeFittedExtent may then narrow or widen it.
     */
    public float maxExtent;
    /**
     * Stays null unless layoutAxis finds a data table; createAxisShape and draw both test it
     * before use.
     */
    public LabelLayout labelLayout;
    public AxisOptions axisOptions;
    /**
     * Packed width and height of the cross-axis labels, filled on first use by getCachedSpanStart.
     */
    public long cachedSpanStart = 0L;
    /**
     * Packed size of the main-axis labels; getCachedSpanEnd fills it lazily, updateLabelLayout
     * overwrites it with a measurement that may include staggering, and placeTickLabels reads the
     * field directly.
     */
    public long cachedSpanEnd = 0L;
    /**
     * NaN means not yet measured; computeLabelStride fills it once and reuses the value on every
     * later call.
     */
    public float cachedLabelWidth = Float.NaN;
    /**
     * Starts at 22; computeFittedExtent takes the minimum of this and a fitted value, so it can
     * fall but never rise.
     */
    public int fontSize = 22;
    public ChartDefinition chart;

    public AxisLabelLayout(ChartDefinition chart, AxisOptions axisOptions, LayoutState layoutState, Rectangle plotBounds, boolean reversed) {
        // axisOptions must be an AxisParams; any other implementation fails this cast with a
        // ClassCastException before the fields are set.
        super(((AxisParams) axisOptions).getPrimary(), ((AxisParams) axisOptions).getSecondary(), layoutState, plotBounds, reversed);
        this.chart = chart;
        this.axisOptions = axisOptions;
    }

    /**
     * All three depth members throw, matching getPlaneType returning 1 for this plane.
     */
    @Override
    public float getDepthOffset() {
        throw new UnsupportedOperationException("Z axis is not available for 2D Cartesian plane.");
    }

    @Override
    public float getDepthLength() {
        throw new UnsupportedOperationException("Z axis is not available for 2D Cartesian plane.");
    }

    /**
     * Measures the cross-axis labels (computeAvgHeight true selects crossAxis) against
     * getPlotLength only while BitmapUtils.isUnspecified reports the cached value as unset; later
     * calls return the stored value.
     */
    public final long getCachedSpanStart() {
        if (BitmapUtils.isUnspecified(cachedSpanStart)) {
            cachedSpanStart = measureLabelSpan(getPlotLength(), false, true);
        }
        return cachedSpanStart;
    }

    /**
     * When the cross axis puts values between ticks, its points sit half a cell from the tick
     * lines; with a plot height of 400 and 5 major ticks the cell is 100 and the inset 50.
     */
    public final float getLeftInset() {
        if (crossAxis.isBetweenTicks())
            return getCellHeight() / 2.0F;
        return 0.0F;
    }

    /**
     * Same lazy pattern as getCachedSpanStart, but for the main-axis labels and without rotation.
     */
    public final long getCachedSpanEnd() {
        if (BitmapUtils.isUnspecified(cachedSpanEnd)) {
            cachedSpanEnd = measureLabelSpan(getPlotLength(), false, false);
        }
        return cachedSpanEnd;
    }

    /**
     * Horizontal counterpart of getLeftInset, using the main axis and getCellWidth2.
     */
    public final float getBottomInset() {
        if (axis.isBetweenTicks())
            return getCellWidth2() / 2.0F;
        return 0.0F;
    }

    /**
     * Divides by majorCount minus one, while getCellWidth2 divides by the length of the major-tick
     * array; a plot width of 900 with a majorCount of 10 gives 100 per interval.
     */
    public final float getIntervalLength() {
        return getPlotWidth() / (axis.getLayoutStrategy().getMajorCount() - 1);
    }

    /**
     * This is float division, so a single major tick gives a zero divisor and an infinite or NaN
     * width rather than an exception.
     */
    public final float getCellWidth2() {
        return getPlotWidth() / (axis.getLayoutStrategy().getMajorTicks().length - 1);
    }

    public final float getCellHeight() {
        return getPlotHeight() / (crossAxis.getLayoutStrategy().getMajorTicks().length - 1);
    }

    /**
     * Distance on the cross axis between its crossing value and its minimum, or its maximum when
     * reversed; a minimum of 0 crossed at 20 gives 20.
     */
    public final double getValueRange() {
        double crossAxisRangeMax = crossAxis.isReversed() ? crossAxis.getLayoutStrategy().getMaximum() : crossAxis.getLayoutStrategy().getCrossesAt(),
                crossAxisRangeMin = crossAxis.isReversed() ? crossAxis.getLayoutStrategy().getCrossesAt() : crossAxis.getLayoutStrategy().getMinimum();
        return Math.abs(crossAxisRangeMax - crossAxisRangeMin);
    }

    /**
     * computeRange without tick snapping.
     */
    public final long toPosition(double valueA, double valueB) {
        return computeRange(valueA, valueB, false);
    }

    @Override
    public int getDepthCount() {
        throw new UnsupportedOperationException("Z axis is not available for 2D Cartesian plane.");
    }

    @Override
    public final DataCell[] getCrossTicks() {
        return crossAxis.getLayoutStrategy().getMajorTicks();
    }

    @Override
    public final void drawHorizontalGridlines() {
        // Both ends lie at the cross-axis crossing value, spanning the main axis from its minimum
        // to its maximum.
        long beginPosition = computeRange(axis.getLayoutStrategy().getMinimum(), crossAxis.getLayoutStrategy().getCrossesAt(), false),
             endPosition = computeRange(axis.getLayoutStrategy().getMaximum(), crossAxis.getLayoutStrategy().getCrossesAt(), false);

        // Each gridline set is drawn only when its style object exists, and minor lines are
        // emitted before major ones.
        if (crossAxis.getMinorGridlines() != null)
            drawTickMarks(beginPosition, endPosition, true, false);

        if (crossAxis.getMajorGridlines() != null)
            drawTickMarks(beginPosition, endPosition, true, true);
    }

    @Override
    public final long getOriginPosition() {
        // The point where both axes cross, each at its own crossing value.
        return computeRange(axis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getCrossesAt(), false);
    }

    @Override
    public final void drawVerticalGridlines() {
        // Both ends lie at the main-axis crossing value, spanning the whole cross-axis range;
        // drawTickMarks with lpgGroup false then draws one line per main-axis tick between these
        // two y values.
        long beginPosition = computeRange(axis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getMinimum(), false),
             endPosition = computeRange(axis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getMaximum(), false);

        if (axis.getMinorGridlines() != null)
            drawTickMarks(beginPosition, endPosition, false, false);

        if (axis.getMajorGridlines() != null)
            drawTickMarks(beginPosition, endPosition, false, true);
    }

    @Override
    public DocumentSource createCrossAxisShape() {
        // The cross-axis group goes to layer 9 and the main-axis group in createAxisShape to layer
        // 11; the axis line is added first, then tick lines, while labels go to their own layers
        // in placeLabel.
        long beginPosition = computeRange(axis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getMinimum(), false),
             endPosition = computeRange(axis.getLayoutStrategy().getCrossesAt(), crossAxis.getLayoutStrategy().getMaximum(), false);
        DocumentSource axisGroup = new DocumentSource();
        layoutState.getLayer(9).add(axisGroup);
        AxisBase.addLine(beginPosition, endPosition, crossAxis.getLineStyle(), axisGroup);
        // A tick-mark value of 3 skips that set of tick lines; any other value is passed through
        // to drawTickLabelLines, which reads it again to choose the tick direction.
        if (crossAxis.getMajorTickMark() != 3)
            drawTickLabelLines(true, axisGroup, true);
        if (crossAxis.getMinorTickMark() != 3)
            drawTickLabelLines(false, axisGroup, true);
        // Cross-axis labels are placed only when the cross axis is neither deleted nor has its
        // labels hidden.
        if (!crossAxis.isDeleted() && !crossAxis.isLabelsHidden())
            placeTickLabels(true);
        return axisGroup;
    }

    @Override
    public DocumentSource createAxisShape() {
        long beginPosition = computeRange(axis.getLayoutStrategy().getMinimum(), crossAxis.getLayoutStrategy().getCrossesAt(), false),
             endPosition = computeRange(axis.getLayoutStrategy().getMaximum(), crossAxis.getLayoutStrategy().getCrossesAt(), false);
        DocumentSource axisGroup = new DocumentSource();
        layoutState.getLayer(11).add(axisGroup);
        AxisBase.addLine(beginPosition, endPosition, axis.getLineStyle(), axisGroup);
        // Same tick-mark test as for the cross axis, applied to the main axis's major and minor
        // ticks.
        if (axis.getMajorTickMark() != 3)
            drawTickLabelLines(true, axisGroup, false);
        if (axis.getMinorTickMark() != 3)
            drawTickLabelLines(false, axisGroup, false);
        // The label layout replaces the tick labels of a centered axis.
        if (labelLayout != null && centered || axis.isLabelsHidden())
            return axisGroup;
        placeTickLabels(false);
        return axisGroup;
    }

    @Override
    public final int getPlaneType() {
        return 1;
    }

    @Override
    public final long toPlotPosition(double first, double second, boolean snapToTicks) {
        // When centered, first is the main-axis value and second the cross-axis value; otherwise
        // the roles swap. A NaN in either slot falls back to that axis's crossing value.
        boolean centered = this.centered;
        double xValue = centered ? first : second;
        double yValue = centered ? second : first;
        long position = computeRange(Double.isNaN(xValue) ? axis.getLayoutStrategy().getCrossesAt() : xValue,
                Double.isNaN(yValue) ? crossAxis.getLayoutStrategy().getCrossesAt() : yValue, snapToTicks);
        // Reads the x half of the packed point, then shifts x right by half a main-axis cell and y
        // up by half a cross-axis cell whenever the matching axis places values between ticks.
        float x = Float.intBitsToFloat((int) position);
        return GeometryUtil.pack(getBottomInset() + x, GeometryUtil.getY(position) - getLeftInset());
    }

    @Override
    public void update() {
        // Delegates to runLayout in AxisBase.
        runLayout();
    }

    /**
     * Tells whether two label texts count as the same, first through MessageFormatter.textEquals
     * and then word by word. With ignoreDigits, "Q1 2020" and "Q2 2021" match: both have length 7,
     * split into "Q1 " and "2020" and into "Q2 " and "2021", and each word equals its partner once
     * digits are removed ("Q " against "Q ", "" against "").
     */
    public static boolean sameLabelText(String first, String second, boolean ignoreDigits) {
        if (MessageFormatter.textEquals(first, second)) {
            return true;
        }
        // Texts of different length never match, which skips the regex work.
        if (first.length() != second.length()) {
            return false;
        }
        // Split after every whitespace so that words keep their trailing separator.
        Pattern splitter = Pattern.compile("(?<=\\s)", 32);
        String[] words = splitter.split(first);
        String[] otherWords = splitter.split(second);
        // Different word counts also end the comparison early.
        if (words.length != otherWords.length) {
            return false;
        }
        for (int i = 0; i < words.length; i++) {
            if (words[i].length() != otherWords[i].length()) {
                return false;
            }
            // Only words containing a word character are compared with their digits stripped; a
            // word made only of spaces or punctuation is checked by length alone.
            if (ignoreDigits && Pattern.compile("\\w", 0).matcher(words[i]).find()) {
                String stripped = Pattern.compile("\\d", 0).matcher(words[i]).replaceAll("");
                if (!MessageFormatter.textEquals(stripped, Pattern.compile("\\d", 0).matcher(otherWords[i]).replaceAll(""))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Chooses how many ticks lie between drawn labels (1 draws every label). An explicit axis
     * interval wins; if skipping is not allowed the stride is 1; otherwise the stride comes from
     * label widths or rotated line heights measured against the available space.
     */
    public final int computeLabelStride() {
        if (!axis.hasAutoLabelInterval()) {
            return axis.getLabelInterval();
        }
        if (!axis.isLabelSkipAllowed()) {
            return 1;
        }
        int stride = 1;
        // Text property 8 holds the rotation; when none is set, TextFactory derives the interval
        // from the interval length and the axis text style.
        RotationSpec rotation = (RotationSpec) axis.getTextStyle().getProperties().getProperty(8);
        if (rotation == null) {
            stride = TextFactory.getLabelInterval(getIntervalLength(), axis.getTextStyle(), layoutState);
        } else if (MathUtil.isZero(rotation.getAngle())) {
            // For unrotated labels on an axis whose values sit on the ticks, the end labels
            // overhang the plot, so one measured label width is added to the width shared among
            // the labels.
            float leading = axis.isBetweenTicks() ? 0.0F : Float.intBitsToFloat((int) getCachedSpanEnd());
            // Example: a plot width of 900 plus a leading of 100, shared by a majorCount of 10,
            // gives a slot of 100.
            float slot = ((reversed ? plotBounds.width : getPlotWidth()) + leading) / axis.getLayoutStrategy().getMajorCount();
            float margin = Float.intBitsToFloat((int) getCachedSpanEnd()) * 0.095F;
            float labelWidth;
            // For a date axis whose minimum exceeds 2.0, the label width is the span width plus
            // 9.5 percent on each side; a span of 1000 gives 1000 + 2 × 95 = 1190.
            if (axis.isDateAxis() && axis.getLayoutStrategy().getMinimum() > 2.0) {
                labelWidth = margin * 2.0F + Float.intBitsToFloat((int) getCachedSpanEnd());
            } else if (Float.intBitsToFloat((int) getCachedSpanEnd()) > slot) {
                float spanWidth = Float.intBitsToFloat((int) getCachedSpanEnd());
                if (Float.isNaN(cachedLabelWidth)) {
                    // Measure only labels that differ from their predecessor.
                    DataCell[] points = axis.getLayoutStrategy().getMajorTicks();
                    String previous = "";
                    float widest = 0.0F;
                    for (DataCell point : points) {
                        if (!StringUtil.isBlank(point.getText())) {
                            // Consecutive labels that sameLabelText treats as equal, digits
                            // ignored, are measured only once, because they share the same shape.
                            if (!sameLabelText(point.getText(), previous, true)) {
                                widest = Math.max(widest, TextFactory.measureMaxLineWidth(
                                        TextFactory.formatLabel(point, fontSize), axis.getTextStyle(), layoutState));
                            }
                            previous = point.getText();
                        }
                    }
                    cachedLabelWidth = widest - 91440.0F - 91440.0F;
                }
                labelWidth = Math.min(spanWidth, cachedLabelWidth);
            } else {
                labelWidth = Float.intBitsToFloat((int) getCachedSpanEnd());
            }
            // The stride comes from TextFactory.divideCeil of the slot and the chosen label width.
            stride = TextFactory.divideCeil(slot, labelWidth);
        } else {
            // Rotated labels are compared by line height along the axis instead of by width.
            float lineHeight = TextFactory.getLineHeight(axis.getTextStyle(), layoutState);
            float sin = (float) Math.abs(Math.sin(rotation.getRadians()));
            float cos = (float) Math.abs(Math.cos(rotation.getRadians()));
            // For positive angles the height is at least the label span times the cosine; for
            // negative angles it grows as 1/sin, so at 30 degrees below horizontal (|sin| = 0.5) a
            // height of 20 becomes 40. A near-zero sine leaves it unchanged.
            if (rotation.getAngle() > 0.0) {
                lineHeight = Math.max(Float.intBitsToFloat((int) getCachedSpanEnd()) * cos, lineHeight);
            } else if (!MathUtil.isNearZero(sin)) {
                lineHeight /= sin;
            }
            // Example: an interval of 100 with a height of 105 gives an overlap of 0.05 and keeps
            // stride 1; a height of 130 (0.3) or of 80 (-0.2) falls outside the tolerated band and
            // the stride is recomputed.
            double overlap = (lineHeight - getIntervalLength()) / getIntervalLength();
            // Tolerate an overlap of less than ten percent.
            if (!(overlap > 0.0) || !(overlap < 0.1)) {
                stride = TextFactory.divideCeil(getIntervalLength(), lineHeight);
            }
        }
        return stride;
    }

    /**
     * Returns the packed size of the first or last label that is shown, laid out with the
     * maxExtent limit, the current fontSize and a new LabelStyle; the loops walk inward from that
     * end while the tick's shown flag is 0.
     */
    public final long getEdgeLabelPosition(boolean first) {
        int index = first ? 0 : axis.getLayoutStrategy().getMajorTicks().length - 1;
        DataCell lastLabel = axis.getLayoutStrategy().getMajorTicks()[index];
        if (first) {
            while (lastLabel.shown == 0 && index < axis.getLayoutStrategy().getMajorTicks().length) {
                lastLabel = axis.getLayoutStrategy().getMajorTicks()[index];
                index += 1;
            }
        } else {
            while (lastLabel.shown == 0 && index >= 0) {
                lastLabel = axis.getLayoutStrategy().getMajorTicks()[index];
                index -= 1;
            }
        }
        return LabelUtil.createGradientShader(lastLabel,
                maxExtent,
                0.0F,
                fontSize,
                axis.getTextStyle(),
                new LabelStyle(),
                layoutState).bounds.getSize();
    }

    /**
     * Computes how much horizontal margin one side needs for the edge label that hangs over it.
     * The result is the minimum margin plus the overhang for unrotated labels, the label width (or
     * 0) for rotated labels, and just the minimum margin when labels are hidden or vertical.
     */
    public final float computeLabelOffset(boolean leftSide) {
        boolean flag = axis.isReversed();
        // On a non-reversed axis the left side looks at the first label; reversing the axis swaps
        // which end is used.
        if (leftSide)
            flag = !flag;

        long labelPosition = getEdgeLabelPosition(flag);
        double rotationAngle = axis.getTextStyle().getProperties().getRotation().getAngle();

        // Hidden labels, a deleted axis or labels rotated to ±90 need nothing beyond the minimum
        // horizontal margin.
        if (axis.isDeleted() || axis.isLabelsHidden() || MathUtil.approxEquals(Math.abs(rotationAngle), 90.0))
            return getMinHorizontalMargin();

        float offset = 0.0F;
        if (MathUtil.isZero(rotationAngle)) {
            // The span is measured with the current maxExtent and with staggering when
            // needsLabelStagger holds, and the overhang uses the smaller of the edge label and the
            // span width.
            long rs = measureLabelSpan(maxExtent, needsLabelStagger(),
                    false);

            float leastRange = Math.min(Float.intBitsToFloat((int) labelPosition), Float.intBitsToFloat((int) rs));

            if (axis.isBetweenTicks()) {
                // Between ticks, a label centered in its cell overhangs by half the excess over
                // the cell width: a width of 300 in a cell of 200 gives 50, and a width below the
                // cell width gives 0.
                float halfSpace = Math.max(0.0F, (leastRange - getCellWidth2()) / 2.0F);
                if (!MathUtil.isNearZero(halfSpace)) {
                    DataCell pm = axis.getLayoutStrategy().getMajorTicks()[0];
                    // When there is an overhang, it is dropped for a category axis with base unit
                    // 1, a major unit other than 1, and a first tick that starts a period but
                    // whose value is not the first day of the month; in every other case the half
                    // excess is kept.
                    if (!(axis.isCategoryAxis() && axis.getLayoutStrategy().baseUnit == 1 &&
                            axis.getLayoutStrategy().majorUnit != 1 && pm.isPeriodStart() &&
                            JsonFormattable.fromValue(axis.getLayoutStrategy().getMajorTicks()[0].getValue()).getDay() != 1)) {
                        offset = halfSpace;
                    }
                } else {
                    offset = halfSpace;
                }
            } else
                offset = leastRange / 2.0F;
            return getMinHorizontalMargin() + offset;
        }

        // Rotated labels are anchored at one end, so the whole label width (less half a cell
        // between ticks) lands on one side and nothing on the other.
        float labelWidth = Float.intBitsToFloat((int) labelPosition);
        if (axis.isBetweenTicks())
            labelWidth = labelWidth - getCellWidth2() / 2.0F;

        // For angles strictly between 0 and 90 the width goes to the side that differs from the
        // axis's opposite-side flag; for any other angle it goes to the matching side. offset is
        // still 0 here, so the other side gets 0.
        if (rotationAngle > 0 && rotationAngle < 90 ? axis.isOppositeSide() != leftSide : axis.isOppositeSide() == leftSide)
            return labelWidth;
        return offset;
    }

    /**
     * Draws the short tick-mark lines of one axis as separate line shapes in tickLineGroup. Each
     * tick is placed by computeRange at its own value on one axis and the other axis's crossing
     * value, then pushed outward, inward or across by the tick length according to the tick-mark
     * value and the axis position.
     */
    public final void drawTickLabelLines(boolean major, DocumentSource tickLineGroup, boolean forCrossAxis) {
        Axis2 axis1 = forCrossAxis ? crossAxis : axis;
        int labelPosition = major ? axis1.getMajorTickMark() : axis1.getMinorTickMark();

        AxisScale scale = axis1.getLayoutStrategy();
        DataCell[] stringA = major ? scale.getMajorTicks() : scale.getMinorTicks();

        // With exactly two major ticks every tick in the chosen set gets a line, even one whose
        // hasTick is false.
        boolean needsTick = axis1.getLayoutStrategy().getMajorTicks().length == 2;
        long tickRange;

        // If the first major tick is hidden, the skip pattern starts at index 1 so the first shown
        // tick keeps its line.
        boolean firstHidden = axis1.getLayoutStrategy().getMajorTicks()[0].shown == 0;
        int labelFreq, posCntr = 0;
        for (DataCell n : stringA) {
            // Date axes thin tick lines with the label stride, and other axes with their tick
            // interval.
            labelFreq = axis1.isDateAxis() ? computeLabelStride() : axis1.getTickInterval();

            // On a date axis the position is a running count of ticks that reached the tick test;
            // otherwise it is the tick's own index.
            int pos = axis1.isDateAxis() ? posCntr : n.index;
            if (n.hasTick() || needsTick) {
                if (!isSkippedTick(pos, firstHidden ? 1 : 0, labelFreq)) {
                    double fa = forCrossAxis ? axis.getLayoutStrategy().getCrossesAt() : n.getValue();
                    double fb = forCrossAxis ? n.getValue() : crossAxis.getLayoutStrategy().getCrossesAt();
                    Axis2 axis2 = forCrossAxis ? crossAxis : axis;
                    tickRange = computeRange(fa, fb, false);
                    float y1 = GeometryUtil.getY(tickRange),
                            y2 = GeometryUtil.getY(tickRange),
                            x1 = Float.intBitsToFloat((int) tickRange),
                            x2 = Float.intBitsToFloat((int) tickRange);

                    // Change direction if tick marks are drawn on the opposite side.
                    float outerLength = axis2.getTickLength();
                    // Tick-mark value 2 flips the outer length and 1 flips the inner length; 0
                    // adds a crossing segment of the opposite sign at the second end.
                    if (labelPosition == 2)
                        outerLength = -outerLength;
                    float innerLength = axis2.getTickLength();
                    if (labelPosition == 1)
                        innerLength = -innerLength;
                    float crossLength = labelPosition == 0 ? -axis2.getTickLength() : 0.0F;

                    // offset the coordinates
                    switch (axis2.getAxisPosition()) {
                        // Axis positions 1 and 2 move the ends along x; 3 and every other value
                        // move them along y.
                        case 1:
                            x1 += outerLength;
                            x2 += crossLength;
                            break;
                        case 2:
                            x1 += innerLength;
                            x2 += crossLength;
                            break;
                        case 3:
                            y1 += outerLength;
                            y2 += crossLength;
                            break;
                        default:
                            y1 += innerLength;
                            y2 += crossLength;
                            break;
                    }
                    AxisBase.addLine(GeometryUtil.pack(x1, y1), GeometryUtil.pack(x2, y2),
                            axis2.getLineStyle(), tickLineGroup);

                }
                // The counter advances for every tick that passed hasTick or needsTick, including
                // ticks skipped by the stride.
                posCntr++;
            }
        }
    }

    /**
     * Measures the labels of the main axis, or of the cross axis when computeAvgHeight is true,
     * and returns the packed largest width and height among the label boxes it lays out. Blank
     * labels are ignored, and a label is laid out only if it could enlarge the result: with
     * maxSpan 100 and widths 50, 40, 60, the first and third are laid out and the second is
     * skipped.
     */
    public final long measureLabelSpan(float maxSpan, boolean applyRotation, boolean computeAvgHeight) {

        DataCell[] ppi2 = (computeAvgHeight ? crossAxis : axis).getLayoutStrategy().getMajorTicks();
        ChartTextProperties textSpec = (computeAvgHeight ? crossAxis : axis).getTextStyle();

        Axis2 axis1 = computeAvgHeight ? crossAxis : axis;

        float maxLineCount = 0, maxShortWidth = 0, maxLongWidth = 0, maxWidth = 0, maxHeight = 0;

        LegendLayout geom;
        float textWidth;
        boolean longlabel;
        for (DataCell n : ppi2) {
            if (!StringUtil.isBlank(n.getText())) {
                textWidth = TextFactory.measureWidth(n.getText(), textSpec, layoutState);
                longlabel = true;
                // A label narrower than maxSpan counts as short and is compared only against the
                // widest short label so far.
                if (textWidth < maxSpan) {
                    if (!(textWidth > maxShortWidth)) {
                        longlabel = false;
                    }
                    maxShortWidth = Math.max(textWidth, maxShortWidth);
                } else {

                    // A wider label is split into lines; a new highest line count alone makes it a
                    // candidate, otherwise its widest line must beat the widest long label seen.
                    String[] parts = TextFactory.lineBreaker.split(n.getText());

                    if (parts.length > maxLineCount) {
                        maxLineCount = parts.length;
                    } else {
                        textWidth = TextFactory.measureMaxLineWidth(n.getText(), textSpec, layoutState);
                        if (!(textWidth > maxLongWidth)) {
                            longlabel = false;
                        }
                        maxLongWidth = Math.max(textWidth, maxLongWidth);
                    }
                }

                // Only labels that may enlarge the span are laid out.
                if (longlabel) {
                    // Without applyRotation the label is wrapped against maxSpan; with it the
                    // staggered box from createLabelBox is used, which ignores maxSpan.
                    if (!applyRotation) {
                        geom = LabelUtil.createGradientShader(n,
                                maxSpan,
                                0.0F,
                                fontSize,
                                axis1.getTextStyle(),
                                axis1.getRenderStyle(),
                                layoutState);
                    } else {
                        geom = createLabelBox(n,
                                0.0F,
                                fontSize,
                                axis1.getTextStyle(),
                                axis1.getRenderStyle());
                    }
                    maxWidth = Math.max(geom.bounds.width, maxWidth);
                    maxHeight = Math.max(geom.bounds.height, maxHeight);
                }
            }
        }

        // An empty or all-blank tick list returns a packed size of zero width and height.
        return BitmapUtils.packSize(maxWidth, maxHeight);
    }

    /**
     * Lays out one staggered label in a box whose width shrinks as the main-axis tick count grows;
     * 40 ticks give a factor of 0.17, so a plot width of 1000 gives 170, and 26 ticks or fewer
     * give the full plot width.
     */
    public final LegendLayout createLabelBox(DataCell n, float labelLimit, int labelFontSize, ChartTextProperties spec, LabelStyle style) {
        int numLabels = axis.getLayoutStrategy().getMajorTicks().length;
        // The denser the labels, the narrower each staggered label box.
        float indentFactor = numLabels > 200 ? 0.06f :
                numLabels > 99 ? 0.106f :
                        numLabels > 66 ? 0.12f :
                                numLabels > 50 ? 0.15f :
                                        numLabels > 36 ? 0.17f :
                                                numLabels > 35 ? 0.186f :
                                                        numLabels > 34 ? 0.2f :
                                                                numLabels > 33 ? 0.21f :
                                                                        numLabels > 28 ? 0.22f :
                                                                                numLabels > 26 ? 0.24f :
                                                                                        1.0f;

        // The box is never narrower than getLabelSizeUnit, half the width of "iW" in the axis
        // font.
        return DrawingWriter2.layoutStaggeredLabel(n,
                Math.max(getLabelSizeUnit(), getPlotWidth() * indentFactor),
                labelLimit,
                labelFontSize,
                spec,
                style,
                layoutState);
    }

    /**
     * The layout component grouping the top and bottom labels.
     */
    public final DocumentSource createLayoutShape() {
        // Needs labelLayout and its headerRows, rows, headerHeight and totalHeight, all filled by
        // layoutAxis; draw calls this only when labelLayout is set. When centered, the left and
        // right margins feed the column width calculation.
        float tb = centered ? marginLeft : 0,
                topy = centered ? marginRight : 0;

        float b = labelLayout.computeColumnWidth(tb, topy);
        DocumentSource layoutGroup = new DocumentSource();
        DocumentSource rowTops = new DocumentSource();
        float y = 0;
        for (LabelRow row : labelLayout.headerRows) {
            DocumentSource maxAdvanceWidths = row.createShape(b, labelLayout.width);
            maxAdvanceWidths.transform = new Matrix2();
            maxAdvanceWidths.transform.translate(0, y);
            layoutGroup.addChild(maxAdvanceWidths);
            // Rows are stacked with a gap of half the spacing: (spacing / 4) × 2, so a spacing of
            // 10 leaves 5 between rows.
            y += row.height + (((float) labelLayout.spacing / 4) * 2);
        }
        // Header row borders are collected in their own group, drawn over the full header height.
        labelLayout.drawRowBorders(b, labelLayout.headerHeight, 0, rowTops);
        layoutGroup.addChild(rowTops);
        // Body rows start below the header plus one gap, the same offset layoutAxis used when
        // summing heights.
        y = labelLayout.headerHeight + (((float) labelLayout.spacing / 4) * 2);

        for (LabelRow row : labelLayout.rows) {
            DocumentSource rowGroup = row.createShape(b, labelLayout.width);
            // Each body row gets cell borders over its padded height and row borders before it is
            // moved into place.
            labelLayout.drawCellBorders(new Rectangle(0f, 0f,
                            labelLayout.width, row.height + (((float) labelLayout.spacing / 4) * 2)),
                    row.index, 0, 1, rowGroup);
            labelLayout.drawRowBorders(b, row.height, row.index, rowGroup);
            rowGroup.transform = new Matrix2();
            rowGroup.transform.translate(0, y);
            layoutGroup.addChild(rowGroup);
            y += row.height + (((float) labelLayout.spacing / 4) * 2);
        }

        // When reversed, the block sits at the plot height minus the bottom margin; otherwise its
        // bottom edge lines up with the plot height.
        float ly = reversed ? plotBounds.height - marginBottom : plotBounds.height - labelLayout.totalHeight;
        // When reversed or centered, the block is shifted left by its width from the left margin;
        // otherwise it starts at x 0.
        float xOffset = reversed || centered ? marginLeft - labelLayout.width : 0;
        layoutGroup.transform = new Matrix2();
        layoutGroup.transform.translate(xOffset, ly);
        return layoutGroup;
    }

    /**
     * Places the major-tick labels of one axis, skipping blank labels and thinning the rest with a
     * stride. The cross-axis stride comes from row height, the main-axis stride from
     * computeLabelStride.
     */
    public final void placeTickLabels(boolean forCrossAxis) {
        Axis2 axis1 = forCrossAxis ? crossAxis : axis;
        DataCell[] tpNodes = axis1.getLayoutStrategy().getMajorTicks();
        // Shift the stride when the first tick is hidden.
        boolean firstHidden = tpNodes[0].shown == 0;
        int labelFreq;

        if (forCrossAxis) {
            float labelHeight;
            // Reads the cachedSpanEnd field set by updateLabelLayout: unrotated main-axis labels
            // that fit in one line's total height allow full line height per cross-axis label,
            // otherwise only the ascent is used.
            if (MathUtil.isZero(axis.getLabelRotation()) &&
                    BitmapUtils.getHeight(cachedSpanEnd) <= axis.getLineMetrics().getTotalHeight()) {
                labelHeight = axis.getLineMetrics().getTotalHeight();
            } else {
                labelHeight = axis.getLineMetrics().getAscent();
            }
            labelFreq = TextFactory.divideCeil(getPlotHeight() /
                    (crossAxis.getLayoutStrategy().getMajorCount() - 1), labelHeight);
        } else {
            labelFreq = computeLabelStride();
        }

        // Counts only non-blank labels, so on a date axis the stride runs over visible labels
        // rather than tick indices.
        int posCounter = 0;
        for (int i = 0; i < axis1.getLayoutStrategy().getMajorTicks().length; i++) {
            DataCell point = axis1.getLayoutStrategy().getMajorTicks()[i];
            final int pos;
            if (axis1.isDateAxis() && !forCrossAxis)
                pos = posCounter;
            else
                pos = i;

            if (StringUtil.isNotBlank(point.getText())) {
                // Draw only every labelFreq-th label unless all labels are requested.
                if (!isSkippedTick(pos, firstHidden ? 1 : 0, labelFreq) ||
                        (forCrossAxis && chart.axisDef.dataTable != null && chart.axisDef.dataTable.isShowingAllLabels())) {
                    placeLabel(point, forCrossAxis);
                }
                posCounter++;
            }
        }
    }

    /**
     * Returns true for ticks to leave out. With labelFreq 3 and offset 0, indexes 0, 3 and 6 are
     * kept; with offset 1, indexes 1, 4 and 7 are kept, and index 0 gives -1, which is not
     * positive, so it is kept too.
     */
    public static boolean isSkippedTick(int i, int offset, int labelFreq) {
        // A frequency of 0 keeps every tick and avoids the integer remainder by zero, which would
        // throw ArithmeticException.
        if (labelFreq == 0)
            return false;
        // Skip ticks every N times.
        return ((i - offset) % labelFreq) > 0;
    }

    /**
     * Lays out one tick label and adds it to layer 22 (cross axis) or 23 (main axis). It finds the
     * tick point with computeRange, applies any color from the axis value format, wraps or
     * staggers the text, then offsets it from the tick according to side and rotation.
     */
    @Override
    public final void placeLabel(DataCell n, final boolean forCrossAxis) {
        long y1;
        double fa = forCrossAxis ? axis.getLayoutStrategy().getCrossesAt() : n.getValue();
        double fb = forCrossAxis ? n.getValue() : crossAxis.getLayoutStrategy().getCrossesAt();
        Axis2 axis1 = forCrossAxis ? crossAxis : axis;
        long p = computeRange(fa, fb, false);
        // Cross-axis labels always use 22, while main-axis labels follow the fontSize field that
        // computeFittedExtent may have lowered.
        int labelFontSize = forCrossAxis ? 22 : fontSize;
        // Cross-axis labels get a second limit of at least one cell height or one line height;
        // main-axis labels pass 0.
        float labelLimit = forCrossAxis ? Math.max(getCellHeight(), TextFactory.getLineHeight(axis1.getTextStyle(), layoutState)) : 0.0F;

        // Apply the color of the value format to the label text.
        double value = n.getValue();
        ChartTextProperties textSp2 = axis1.getTextStyle();
        LocaleSpec format = axis1.getTitleFormat();
        Color2 color;
        // Without a title format the color is Color2.NONE; otherwise FormatColorResolver derives
        // it from the tick value and the format's script.
        if (format == null) {
            color = Color2.NONE;
        } else {
            color = FormatColorResolver.resolveColor(value, format.script);
        }
        // When the value format yields a color, the fill override is set on the result of copy(),
        // or on a new ChartTextProperties when the axis has no style.
        if (!color.isEmpty()) {
            if (textSp2 == null) {
                textSp2 = new ChartTextProperties();
            } else {
                textSp2 = textSp2.copy();
            }
            ColorBase fill = ColorBase.fromColor(color);
            textSp2.getRunProperties().setProp(19, new SolidColorFill(fill));
        }

        LegendLayout geom;
        // Cross-axis labels wrap at getPlotLength and main-axis labels at maxExtent.
        float limit = forCrossAxis ? getPlotLength() : maxExtent;
        // Staggered boxes are used only on the main axis.
        boolean stagger = needsLabelStagger() && !forCrossAxis;
        LabelStyle style = axis1.getRenderStyle();

        if (!stagger) {
            geom = LabelUtil.createGradientShader(n,
                    limit,
                    labelLimit,
                    labelFontSize,
                    textSp2,
                    style,
                    layoutState);
        } else {
            geom = createLabelBox(n,
                    labelLimit,
                    labelFontSize,
                    textSp2,
                    style);
        }

        if (forCrossAxis) {
            // Cross-axis labels start at the label offset to the right of the tick, or end that
            // far to its left on the opposite side.
            float x = Float.intBitsToFloat((int) p) + (crossAxis.isOppositeSide() ? -(crossAxis.getLabelOffset() + geom.bounds.width) : crossAxis.getLabelOffset());
            // Vertically the label is centered on the tick and lifted by getLeftInset so it
            // follows a between-ticks value.
            float y = -getLeftInset() - geom.bounds.height / 2.0F + GeometryUtil.getY(p);
            y1 = GeometryUtil.pack(x, y);
        } else {
            float labelMidPoint = getLabelHeightOffset(false);
            // On the opposite side the label sits below the tick by the offset plus
            // getLabelHeightOffset(false); otherwise its bottom sits the offset above the tick.
            float y = GeometryUtil.getY(p) + (axis.isOppositeSide() ? axis.getLabelOffset() + labelMidPoint : -(axis.getLabelOffset() + geom.bounds.height));
            float px = Float.intBitsToFloat((int) p);
            double angle = axis.getLabelRotation();
            double radians = axis.getTextStyle().getProperties().getRotation().getRadians();
            // d is the sine of the rotation times half the line height and nudges rotated labels
            // along x.
            double hl = axis.getLineMetrics().getLineHeight() / 2.0F;
            float d = (float) (Math.sin(radians) * hl);
            // For angles strictly between 0 and 90 the label's right edge meets the tick unless on
            // the opposite side; strictly between -90 and 0 the rule is mirrored. Each case also
            // adds getBottomInset and d.
            if (angle > 0 && angle < 90) {
                if (!axis.isOppositeSide())
                    px += getBottomInset() - geom.bounds.width + d;
                else
                    px += getBottomInset() + d;
            } else if (angle < 0 && angle > -90) {
                if (axis.isOppositeSide())
                    px += getBottomInset() - geom.bounds.width - d;
                else
                    px += getBottomInset() + d;
            } else {
                // Unrotated labels and labels at ±90 are centered on the tick.
                px += getBottomInset() - geom.bounds.width / 2.0F;
            }
            y1 = GeometryUtil.pack(px, y);
        }
        Reference drawnShape = forCrossAxis ? layoutState.getLayer(22) : layoutState.getLayer(23);
        // The label root is moved by the packed x and y computed above.
        geom.root.transform.translate(Float.intBitsToFloat((int) y1), GeometryUtil.getY(y1));
        drawnShape.add(geom.root);

    }

    /**
     * Half of the layout extent width, except when reversed with the cross axis on its normal
     * side, where the space runs from the plot's left edge to the extent width.
     */
    public final float getPlotLength() {
        return reversed ? crossAxis.isOppositeSide() ? (Float.intBitsToFloat((int) layoutState.extent) / 2.0F)
                : Float.intBitsToFloat((int) layoutState.extent) - plotBounds.getLeft() : (Float.intBitsToFloat((int) layoutState.extent) / 2.0F);

    }

    /**
     * One size unit is half the width of "iW" in the axis font; computeFittedExtent and
     * createLabelBox use it.
     */
    public final float getLabelSizeUnit() {
        return TextFactory.measureWidth("iW", axis.getTextStyle(), layoutState) / 2.0F;
    }

    /**
     * Counts major ticks whose label formatted at the current fontSize is not blank.
     */
    public final int countVisibleLabels() {
        DataCell[] points = axis.getLayoutStrategy().getMajorTicks();
        int counter = 0;
        for (DataCell p : points) {
            final String result = TextFactory.formatLabel(p, fontSize);
            if (StringUtil.isNotBlank(result))
                counter++;
        }
        return counter;
    }

    /**
     * Unless the cross-axis labels are hidden, their width plus the label offset becomes the right
     * margin, or the left margin when on the opposite side, and the other margin gets the minimum.
     */
    public void initPositions() {
        if (!crossAxis.isDeleted() && !crossAxis.isLabelsHidden()) {
            float h1 = Float.intBitsToFloat((int) getCachedSpanStart());
            h1 += crossAxis.getLabelOffset();
            marginLeft = crossAxis.isOppositeSide() ? h1 : getMinHorizontalMargin();
            marginRight = crossAxis.isOppositeSide() ? getMinHorizontalMargin() : h1;
        }
        clampPositions();
    }

    /**
     * Neither horizontal margin may drop below getMinHorizontalMargin.
     */
    public final void clampPositions() {
        marginLeft = Math.max(marginLeft, getMinHorizontalMargin());
        marginRight = Math.max(marginRight, getMinHorizontalMargin());
    }

    /**
     * Scales an increment by the rotation: 0 divides by 1.7 (17 gives 10), ±90 multiplies by 1.4,
     * other positive values by 1.2, other negative values divide by 1.5, and NaN fails every test
     * and returns 0.
     */
    public static float scaleFactorFor(float valueIncrement, double fixedOffset) {
        if (MathUtil.isZero(fixedOffset))
            return valueIncrement / 1.7f;
        else if (MathUtil.approxEquals(Math.abs(fixedOffset), 90.0))
            return valueIncrement * 1.4f;
        else if (fixedOffset > 0)
            return valueIncrement * 1.2f;
        else if (fixedOffset < 0)
            return valueIncrement / 1.5f;
        else
            return 0;
    }

    /**
     * If the margin's share of the length is at most v/v1, the fallback fi is returned; otherwise
     * the margin shrinks by that share. Base 100 and length 1000 give a share of 0.1, so v/v1 =
     * 0.2 returns fi while v/v1 = 0.05 returns 0.95 × 100 = 95.
     */
    public static float computeOffsetRange(float baseOffset, float lastOffset, double v, double v1, float fi) {
        double val = v / v1;
        return (baseOffset / lastOffset <= val) ? fi :
                (1.0f - (float) val) * baseOffset;
    }

    /**
     * Maps a main-axis value and a cross-axis value to a packed plot point, after optionally
     * snapping the first value to the nearest axis point. The x part is measured from marginLeft
     * and mirrored when the main axis is reversed; the y part is measured up from the bottom of
     * the plot unless the cross axis is reversed.
     */
    public final long computeRange(double valueA, double valueB, boolean snapToTicks) {
        // Snapping applies only to discrete axes; a snapped value outside the minimum to maximum
        // range is left where s.snap put it.
        if (snapToTicks && axis.isDiscrete()) {
            AxisScale s = axis.getLayoutStrategy();
            valueA = s.snap(valueA);
            if (!(valueA < s.getMinimum()) && !(valueA > s.getMaximum())) {
                // Binary search for the closest point in the range
                int low = -1;
                int high = s.points.length;
                // Binary search for the last point not above valueA. For point values 1, 2, 4 and
                // valueA 3.2: mid 1 (value 2) sets low to 1, mid 2 (value 4) sets high to 2, and
                // the loop stops with low on 2 and high on 4.
                while (high - low > 1) {
                    int mid = (int) MathUtil2.ceil((low + high) / 2.0);
                    if (s.points[mid].getValue() <= valueA) {
                        low = mid;
                        continue;
                    }
                    high = mid;
                }
                DataCell[] points = s.points;
                // Clamping keeps both indexes valid when valueA lies beyond the last point or
                // before the first.
                if (high >= points.length)
                    high = points.length - 1;
                if (low < 0)
                    low = 0;
                double s1 = Math.abs(points[high].getValue() - valueA),
                        s2 = Math.abs(s.points[low].getValue() - valueA);

                // The nearer point wins and ties go to the higher one; in the example |4 − 3.2| =
                // 0.8 is less than |2 − 3.2| = 1.2, so valueA becomes 4.
                DataCell closestPoint = s1 > s2 ? s.points[low] :
                        s.points[high];
                valueA = closestPoint.getValue();
            }
        }

        float xPos;
        if (axis.isDateAxis()) {
            // Date axes with base unit 0 or 1, and all non-date axes, scale linearly from the
            // minimum.
            if (axis.getLayoutStrategy().baseUnit == 1 || axis.getLayoutStrategy().baseUnit == 0) {
                xPos = valueToLength(valueA - axis.getLayoutStrategy().getMinimum());
            } else {
                // Other date axes give each major tick an equal slot and place a value by whole
                // periods plus its fraction through the current period.
                final int numPoints = axis.getLayoutStrategy().getMajorTicks().length - 1;
                float slotSize = getPlotWidth() / numPoints;
                JsonFormattable jMin = JsonFormattable.fromValue(axis.getLayoutStrategy().getMinimum()).toDate();
                JsonFormattable xTicksBase = JsonFormattable.fromValue(valueA).toDate();
                // len counts whole years for base unit 3 and whole months otherwise, between the
                // minimum and the value.
                int len = (axis.getLayoutStrategy().baseUnit == 3) ? (xTicksBase.getYear() - jMin.getYear())
                        : (xTicksBase.getYear() - jMin.getYear()) * 12 + (xTicksBase.getMonth() - jMin.getMonth());

                // Example: with a minimum of January 1 and a value halfway through March, len is
                // 2, the fraction about 0.5 and the minimum's fraction 0, so x is about 2.5 slots.
                xPos = (valueToFraction(valueA) + len - valueToFraction(axis.getLayoutStrategy().getMinimum())) * slotSize;
            }
        } else {
            xPos = valueToLength(valueA - axis.getLayoutStrategy().getMinimum());
        }
        // Cross-axis values scale by plot height per unit of the cross-axis span.
        float yPos = AxisBase.scaleValue(valueB - crossAxis.getLayoutStrategy().getMinimum(),
                getPlotHeight() / crossAxis.getLayoutStrategy().getSpan(), crossAxis);
        // Because y is flipped unless the cross axis is reversed, the cross-axis minimum lands at
        // marginTop plus the plot height.
        return GeometryUtil.pack(marginLeft + (axis.isReversed() ? (getPlotWidth() - xPos) : xPos),
                marginTop + (!crossAxis.isReversed() ? (getPlotHeight() - yPos) : yPos));
    }

    @Override
    public final int getDisplayMode() {
        // Display mode follows the cross axis.
        return crossAxis.getDisplayMode();
    }

    // Helpers
    public final boolean needsLabelStagger() {
        // Staggering applies only to discrete, non-category, unrotated axes with more than 10
        // major ticks and more than twice as many ticks as majorCount (integer division): 30 ticks
        // with a count of 10 gives 3 and staggers, while 25 gives 2 and does not.
        return axis.isDiscrete() &&
                !axis.isCategoryAxis() &&
                (axis.getTextStyle().getProperties().getRotation() == null ||
                        MathUtil.isZero(axis.getTextStyle().getProperties().getRotation().value)) &&
                axis.getLayoutStrategy().getMajorTicks().length > 10 &&
                axis.getLayoutStrategy().getMajorTicks().length / axis.getLayoutStrategy().getMajorCount() > 2;
    }

    /**
     * Converts a main-axis distance to plot width through AxisBase.scaleValue.
     */
    public final float valueToLength(double value) {
        return AxisBase.scaleValue(value, getPlotWidth() / axis.getLayoutStrategy().getSpan(), axis);
    }

    /**
     * Returns how far a value lies through its year (base unit 3) or its month, from 0 at the
     * first day to 1 at the last day.
     */
    public final float valueToFraction(double value) {
        float offset;
        double monthStart, monthEnd, fraction;
        JsonFormattable objMin = JsonFormattable.fromValue(value).toDate();
        JsonFormattable min, max;
        if (axis.getLayoutStrategy().baseUnit == 3) {
            min = new JsonFormattable(objMin.getYear(), 1, 1);
            max = min.plusYears(1);
        } else {
            min = new JsonFormattable(objMin.getYear(), objMin.getMonth(), 1);
            max = min.plusMonths(1);
        }
        // The period ends on its last day, not on the next period's first day, so the last day
        // gives exactly 1.
        max = max.plusDays(-1.0);
        monthStart = min.toValue();
        monthEnd = max.toValue();
        fraction = (monthEnd - monthStart);
        // A period of near-zero length returns 0 instead of dividing by it.
        offset = (float) (MathUtil.isNearZero(fraction) ? 0.0 : (value - monthStart) / (fraction));
        return offset;
    }

    /**
     * Extra vertical room below labels: total height minus ascent when n is true, total height
     * minus line height otherwise, and 0 for labels at ±90 or a vertical font.
     */
    public final float getLabelHeightOffset(boolean n) {
        float offset = 0;

        double var = Math.abs(axis.getLabelRotation());
        if (!(MathUtil.approxEquals(var, 90.0)) && !axis.getLineMetrics().font.vertical) {
            if (n)
                offset += axis.getLineMetrics().getTotalHeight() - axis.getLineMetrics().getAscent();
            else
                offset += axis.getLineMetrics().getTotalHeight() - axis.getLineMetrics().getLineHeight();
        } else
            offset = 0;
        return offset;
    }

    /**
     * Returns a label width limit that lets labels fit the space available along a slant, and may
     * lower fontSize as a side effect. The space is half the plot height (or, when reversed, the
     * extent height below the plot top), divided by the sine for positive rotations; without a
     * positive rotation it is treated as a 45-degree diagonal.
     */
    public final float computeFittedExtent() {
        float baseSize = TextFactory.measureWidth("...", axis.getTextStyle(), layoutState);
        float computed = reversed ?
                BitmapUtils.getHeight(layoutState.extent) - plotBounds.getTop() :
                plotBounds.height / 2.0F;

        RotationSpec rotObj = axis.getTextStyle().getProperties().getRotation();
        if (rotObj != null && rotObj.getAngle() > 0.0) {
            computed = computed / (float) Math.sin(rotObj.getRadians());
        } else {
            // The diagonal of a square with side c is c√2, so 100 becomes about 141.4; the width
            // of "..." is then subtracted.
            computed = (float) Math.sqrt((computed * computed) * 2.0f);
        }
        computed = computed - baseSize;
        // When reversed and the cached label span already fits, maxExtent is returned unchanged
        // and fontSize is left alone.
        if (reversed && computed >= Float.intBitsToFloat((int) cachedSpanEnd)) {
            return maxExtent;
        } else {
            // Example: 100 of room with a size unit of 5 gives 20, below the starting 22, so
            // fontSize becomes 20 and the non-reversed result is 5 × 20 plus the ellipsis width.
            fontSize = Math.min((int) (computed / getLabelSizeUnit()),
                    fontSize);
            if (!reversed)
                computed = getLabelSizeUnit() * fontSize + baseSize;
            else
                computed = maxExtent;
        }

        return computed;
    }

    /**
     * Widens the left and right margins until both cover the edge-label offsets from
     * computeLabelOffset. It does nothing when reversed without the compact option, or when the
     * chart has a data table.
     */
    public final void fitAxisBounds() {
        if (reversed &&
                !axisOptions.isCompact())
            return;
        if (chart.axisDef.dataTable != null) {
            return;
        }
        float newA, newB;
        // For each axis direction compute the box containing all labels - horizontal and vertical.
        while (true) {
            // Margins only grow, through Math.max, and the loop ends once both are at least the
            // freshly computed offsets.
            newA = computeLabelOffset(true);
            newB = computeLabelOffset(false);
            if (marginLeft >= newA && marginRight >= newB) {
                // Everything is good.
                return;
            }
            marginLeft = Math.max(marginLeft, newA);
            marginRight = Math.max(marginRight, newB);
        }
    }

    /**
     * Decides the main-axis label width limit, rotation and vertical margins. It first divides the
     * width into one slot per drawn label and checks whether the measured span fits that slot; if
     * not, it fits the labels to a slant and stores a rotation in text property 8, then it
     * measures the final span and sets the top and bottom margins from it.
     */
    public void updateLabelLayout() {
        maxExtent = getPlotWidth();
        int count;
        // Example: 11 labels without staggering give 10; with stride 1 on an on-tick axis, one
        // more gives 11; with stride 3, (10 + 1) / 3 rounded up gives 4 slots.
        if (needsLabelStagger()) {
            count = axis.getLayoutStrategy().getMajorCount();
        } else {
            count = axis.getLayoutStrategy().getLabelCount() - 1;
        }
        if (computeLabelStride() > 1) {
            count++;
            count = (int) MathUtil2.ceil((double) count / computeLabelStride());
        } else if (!axis.isBetweenTicks()) {
            count++;
        }
        // Reversed layouts share the full plot bounds width instead of the plot width.
        float slot = (reversed ? plotBounds.width : getPlotWidth()) / count;
        long span = measureLabelSpan(maxExtent, false, false);
        RotationSpec rotation = (RotationSpec) axis.getTextStyle().getProperties().getProperty(8);
        // With an explicit rotation, unrotated labels only run fitsLabels for its maxExtent side
        // effect; other angles use the plot height for vertical text or the fitted extent.
        if (rotation != null) {
            if (MathUtil.isZero(rotation.getAngle())) {
                fitsLabels(span, slot);
            } else {
                maxExtent = TextFactory.isVertical(rotation.getAngle()) ? getPlotHeight() : computeFittedExtent();
            }
            fitAxisBounds();
        } else if (!fitsLabels(span, slot)) {
            maxExtent = getPlotWidth();
            float spanWidth = Float.intBitsToFloat((int) span);
            // Only when the padded span still reaches the slot are labels fitted to a slant and
            // rotated.
            if (getLabelPadding(slot) + spanWidth >= slot) {
                maxExtent = computeFittedExtent();
                long fitted = measureLabelSpan(maxExtent, false, false);
                // Rotate the labels vertically when even the fitted labels are too tall for a diagonal layout.
                boolean vertical = false;
                // Vertical rotation is considered only when the fitted labels are at least 0.55 of
                // a slot tall but narrower than half the plot height.
                if (!(BitmapUtils.getHeight(fitted) < slot * 0.55) && !(Float.intBitsToFloat((int) fitted) >= plotBounds.height / 2.0F)) {
                    boolean diagonalFits;
                    // A diagonal is kept only when reversed, the first tick does not start a
                    // period, and each drawn label's share of the width is at least 1.4142 line
                    // heights.
                    if (reversed && !axis.getLayoutStrategy().getMajorTicks()[0].isPeriodStart()) {
                        int visibleLabels = countVisibleLabels();
                        diagonalFits = 1.4142F <= plotBounds.width / ((float) visibleLabels / computeLabelStride())
                                / TextFactory.getFontMetrics(axis.getTextStyle(), layoutState).getLineHeight();
                    } else {
                        diagonalFits = false;
                    }
                    vertical = !diagonalFits;
                }
                if (vertical) {
                    // Writing property 8 changes what computeLabelStride, needsLabelStagger and
                    // placeLabel read afterwards.
                    axis.getTextStyle().getProperties().setProperty(8, new RotationSpec(-5.4E06));
                } else {
                    axis.getTextStyle().getProperties().setProperty(8, new RotationSpec(-2.7E06));
                    fitAxisBounds();
                }
            }
        } else {
            fitAxisBounds();
        }
        if (!axis.isDeleted() && !axis.isLabelsHidden()) {
            // The stored span includes staggering when it applies, and placeTickLabels reads this
            // value later.
            float spanHeight = BitmapUtils.getHeight(this.cachedSpanEnd = measureLabelSpan(maxExtent, needsLabelStagger(), false));
            float labelEdge = axis.getLabelOffset() + spanHeight;
            // Labels on the normal side take the top margin; on the opposite side the top margin
            // is the minimum and the labels take the bottom margin.
            marginTop = axis.isOppositeSide() ? getMinVerticalMargin() : labelEdge;
            float bottom;
            if (axis.isOppositeSide()) {
                float endHeight = BitmapUtils.getHeight(this.cachedSpanEnd);
                boolean compact = axisOptions.isCompact();
                float extra = 0.0F;
                // The opposite-side bottom margin gains a fixed constant when the span has height,
                // plus getLabelHeightOffset(true), unless the axis is both compact and centered or
                // uses the minimal option.
                if ((!compact || !centered) && !axisOptions.isMinimal()) {
                    if (!MathUtil.isNearZero(endHeight)) {
                        extra = 17145.0F;
                    }
                    extra += getLabelHeightOffset(true);
                }
                bottom = labelEdge + extra;
            } else {
                bottom = getMinVerticalMargin();
            }
            marginBottom = bottom;
        }
    }

    /**
     * Divides a cell length by the wrapped height in lines: cell 300, wrap 2, line spacing 20 and
     * digit width 50 give 300 / (2 + 0.2 − 0.5 × 1) ≈ 176.5.
     */
    @Override
    public final float computeFontScale(int wrap, int lineSpacing, int digitWidth) {
        float ls = centered ? getCellWidth2() : getCellHeight();
        float g = digitWidth / 100.0f;
        return ls / (wrap + ((float) lineSpacing) / 100 - g * (wrap - 1));
    }

    /**
     * Order matters: horizontal margins from the cross-axis labels, then the main-axis label
     * layout and vertical margins, then prepareLayout, auto-expansion, the data table and the
     * final clamps.
     */
    @Override
    public final void layoutAxis() {
        initPositions();
        updateLabelLayout();
        prepareLayout();

        // Expand vertical space for this axis if requested.
        if (axis.isAutoExpand()) {
            // Auto-expand shrinks the label margin by the share of the cross axis beyond the
            // crossing point, falling back to the minimum margin when the margin is already small
            // enough (see computeOffsetRange).
            if (axis.isOppositeSide()) {
                marginBottom = computeOffsetRange(marginBottom,
                        plotBounds.height,
                        getValueRange(),
                        crossAxis.getLayoutStrategy().getSpan(),
                        getMinVerticalMargin());
            } else
                marginTop = computeOffsetRange(marginTop,
                        plotBounds.height,
                        crossAxis.getLayoutStrategy().getSpan() - getValueRange(),
                        crossAxis.getLayoutStrategy().getSpan(),
                        getMinVerticalMargin());
        }
        // Expand horizontal space for the opposite axis if requested
        if (crossAxis.isAutoExpand()) {
            if (crossAxis.isOppositeSide()) {
                // The main-axis range on the side of the cross axis drives the left or right
                // margin the same way, falling back to that side's label offset.
                double rangeStart = axis.isReversed() ? axis.getLayoutStrategy().getMaximum() : axis.getLayoutStrategy().getCrossesAt();
                double rangeEnd = axis.isReversed() ? axis.getLayoutStrategy().getCrossesAt() : axis.getLayoutStrategy().getMinimum();
                marginLeft = computeOffsetRange(marginLeft,
                        plotBounds.width,
                        Math.abs(rangeStart - rangeEnd),
                        axis.getLayoutStrategy().getSpan(),
                        computeLabelOffset(true));
            } else {
                double rangeStart = axis.isReversed() ? axis.getLayoutStrategy().getCrossesAt() : axis.getLayoutStrategy().getMaximum();
                double rangeEnd = axis.isReversed() ? axis.getLayoutStrategy().getMinimum() : axis.getLayoutStrategy().getCrossesAt();
                marginRight = computeOffsetRange(marginRight,
                        plotBounds.width,
                        Math.abs(rangeStart - rangeEnd),
                        axis.getLayoutStrategy().getSpan(),
                        computeLabelOffset(false));
            }
        }

        // A data table adds a LabelLayout built on the main axis when centered and on the cross
        // axis otherwise.
        DataTableSettings dataTable = chart.axisDef.dataTable;
        if (dataTable != null) {
            Axis2 axObj = centered ? axis : crossAxis;
            labelLayout = new LabelLayout(dataTable,
                    axObj,
                    layoutState,
                    plotBounds,
                    reversed);

            // Add a margin around the label layout.
            if (centered) {
                // When centered, the left margin must hold the table width minus its left inset
                // plus 2.75 size units.
                marginLeft = Math.max(marginLeft, labelLayout.width - labelLayout.insets.left +
                        (layoutState.metrics.unitSize * 2.75f));
            }

            float xp = centered ? marginLeft : 0,
                    yp = centered ? marginRight : 0;

            // top area
            float x = labelLayout.computeColumnWidth(xp, yp);
            // The header needs as many rows as the field with the most lines, and at least one.
            int numRows = 1;
            for (DataCell n : labelLayout.getFields()) {
                numRows = Math.max(numRows, n.getLineCount());
            }

            // Header row j is built from line j of every field, and each row adds its height plus
            // a half-spacing gap.
            for (int j = 0; j < numRows; ++j) {
                int length = labelLayout.getFields().length;
                DataCell[] wrappedField = new DataCell[length];
                for (int i = 0; i < length; ++i) {
                    wrappedField[i] = labelLayout.getFields()[i].getLine(j);
                }
                LabelRow row = new LabelRow(labelLayout, null, null, j, true);
                row.layout(x, wrappedField, labelLayout.format.getAlignment());
                labelLayout.headerHeight += row.height +
                        (((float) labelLayout.spacing / 4) * 2);
                BitmapUtils.addItem(labelLayout.headerRows, row);
            }
            // bottom area
            labelLayout.headerHeight -= (((float) labelLayout.spacing / 4) * 2);
            // The trailing gap after the last header row is removed, then one gap is added back
            // before the body: two header rows of 20 with a gap of 5 give 45, and body rows start
            // at 50.
            labelLayout.totalHeight = labelLayout.headerHeight +
                    (((float) labelLayout.spacing / 4) * 2) + labelLayout.totalHeight;
            // Body rows are laid out against the same column widths as the header.
            for (LabelRow row : labelLayout.rows) {
                row.layout(x, labelLayout.getFields(), labelLayout.format.getAlignment());

                labelLayout.totalHeight += row.height + (((float) labelLayout.spacing / 4) * 2);
            }

            // Reserve space for the labels
            if (centered) {
                // When centered the table takes the whole bottom margin and the top margin drops
                // to the minimum; otherwise the table height and 1.75 label offsets are added to
                // the bottom margin.
                marginTop = getMinVerticalMargin();
                marginBottom = labelLayout.totalHeight;
            } else {
                marginBottom += labelLayout.totalHeight + axis.getLabelOffset() * 1.75f;
            }
        }

        // Final clamps keep every margin at or above its minimum after all the adjustments above.
        clampPositions();

        marginTop = Math.max(marginTop, getMinVerticalMargin());
        marginBottom = Math.max(marginBottom, getMinVerticalMargin());
    }

    /**
     * Returns the extra room labels need in a slot, as a multiple of the default text line height.
     * Compact category axes use 2.1 or 1.3, other compact axes pick a step by label span (0.8 more
     * when reversed), non-compact category axes use 0.36 or 1.06, and all others use 0. A compact
     * span of 600000 on a non-reversed axis gives 0.32 line heights.
     */
    public final float getLabelPadding(float labelSpan) {
        float offset = 0;
        if (axisOptions.isCompact()) {
            if (this.axis.isCategoryAxis()) {
                offset = reversed ? 2.1f : 1.3f;
            } else {
                if (labelSpan > 1e6)
                    offset = 0;
                else if (labelSpan > 8e5)
                    offset = 0.58f;
                else if (labelSpan > 745000)
                    offset = 0.26f;
                else if (labelSpan > 740000)
                    offset = 1.83f;
                else if (labelSpan > 702000)
                    offset = 0.59f;
                else if (labelSpan > 660000)
                    offset = 0.46f;
                else if (labelSpan > 630000)
                    offset = 0.55f;
                else if (labelSpan > 530000)
                    offset = 0.32f;
                else if (labelSpan > 515000)
                    offset = 0.1555f;
                else if (labelSpan > 490000)
                    offset = 0.068f;
                else if (labelSpan > 350000)
                    offset = -0.053f;
                else if (labelSpan > 150000)
                    offset = 0.018f;
                if (reversed)
                    offset += 0.8f;
            }
        } else {
            if (this.axis.isCategoryAxis()) {
                offset = reversed ? 0.36f : 1.06f;
            } else
                offset = 0;
        }

        // The line height comes from a fresh ChartTextProperties measured in the axis chart
        // context, not from the axis text style.
        offset *= TextFactory.getLineHeight(new ChartTextProperties(), axis.chartContext);
        return offset;
    }

    /**
     * Returns whether labels of the given span fit into the given length,
     * widening the label extent when needed.
     */
    public final boolean fitsLabels(long value, float length) {
        // Tries four ways to accept the labels in order and may change maxExtent on the way. First
        // the measured span plus padding must fit the slot.
        float labelSize = getLabelPadding(length);
        if (Float.intBitsToFloat((int) value) + labelSize <= length) {
            return true;
        }

        // Allow the labels to grow beyond the slot before giving up.
        float extendedLength = length + 91440.0F + 91440.0F;
        // Second, the limit is capped at the slot plus a fixed constant taken twice; if the labels
        // remeasured at that limit fit, the cap becomes maxExtent.
        float narrowed = Math.min(Float.intBitsToFloat((int) value), extendedLength);

        if (Float.intBitsToFloat((int) measureLabelSpan(narrowed, false, false)) + labelSize <= length) {
            maxExtent = narrowed;
            return true;
        }

        // Third, the labels are accepted if all visible labels with padding, placed end to end,
        // fit within the plot width.
        float valDelta = countVisibleLabels();
        if ((Float.intBitsToFloat((int) value) + labelSize) * valDelta < getPlotWidth()) {
            return true;
        }

        // Last, maxExtent is set to the extended limit even when the final check fails.
        maxExtent = extendedLength;
        long extendedSpan = measureLabelSpan(extendedLength, false, false);

        DataCell[] ppi2 = axis.getLayoutStrategy().getMajorTicks();
        String prevDate = "";
        boolean sameLabels = true;
        // The loop stops at the first neighbouring pair of non-blank labels that differ under
        // sameLabelText without ignoring digits.
        for (DataCell n : ppi2) {
            String label = TextFactory.formatLabel(n, fontSize);
            if (StringUtil.isNotBlank(prevDate) && StringUtil.isNotBlank(label) && !sameLabelText(label, prevDate, false)) {
                sameLabels = false;
                break;
            }
            prevDate = label;
        }

        // Differing neighbouring labels get some more space.
        float labelNewSpace = !sameLabels ? length + 45720.0F : length;
        // Differing labels get a fixed constant of extra room before the final comparison.
        return Float.intBitsToFloat((int) extendedSpan) + labelSize <= labelNewSpace;
    }

    /**
     * Passes only the two ends, the style and the major flag to drawLine; the last argument is not
     * used here.
     */
    public void drawTicks(long startPoint,
                                     long endPoint,
                                     LabelStyle tickStyle, boolean secondaryLpg, boolean secondaryTicks) {
        drawLine(startPoint, endPoint, tickStyle, secondaryLpg);
    }

    /**
     * Draws one gridline per tick of one axis: across the plot between the two given x values for
     * the cross axis, or between the two given y values for the main axis. The matching gridline
     * style must be present, which both gridline methods check before calling.
     */
    public final void drawTickMarks(long beginPosition,
                                     long endPosition,
                                     boolean lpgGroup, boolean depth) {
        Axis2 axis1 = lpgGroup ? crossAxis : axis;
        AxisScale s = axis1.getLayoutStrategy();
        DataCell[] sp = depth ? s.getMajorTicks() : s.getMinorTicks();
        long tickPosition;

        LabelStyle stroke = depth ?
                axis1.getMajorGridlines().lineStyle :
                axis1.getMinorGridlines().lineStyle;

        for (int i = 0; i < sp.length; ++i) {
            DataCell entry = sp[i];
            // Ticks without a tick mark are skipped, as are ticks thinned by the tick interval
            // counted from index 0.
            if (!entry.hasTick() ||
                    isSkippedTick(i, 0, axis1.getTickInterval()))
                continue;
            double tValue = entry.getValue();
            tickPosition = computeRange(lpgGroup ? axis.getLayoutStrategy().getCrossesAt() : tValue,
                    lpgGroup ? tValue : crossAxis.getLayoutStrategy().getCrossesAt(), false);

            // Cross-axis lines take their y from the tick and their x from the given ends;
            // main-axis lines do the opposite.
            float x1 = lpgGroup ? Float.intBitsToFloat((int) beginPosition) : Float.intBitsToFloat((int) tickPosition),
                    y1 = lpgGroup ? GeometryUtil.getY(tickPosition) : GeometryUtil.getY(beginPosition),
                    x2 = lpgGroup ? Float.intBitsToFloat((int) endPosition) : Float.intBitsToFloat((int) tickPosition),
                    y2 = lpgGroup ? GeometryUtil.getY(tickPosition) : GeometryUtil.getY(endPosition);
            drawTicks(GeometryUtil.pack(x1, y1), GeometryUtil.pack(x2, y2), stroke, depth, axis1.isTickLabelsInside());
        }
    }

    @Override
    public void draw() {
        // Only the data-table label block is drawn here, on layer 12, and only when layoutAxis
        // created it.
        if (labelLayout == null)
            return;

        Reference root = layoutState.getLayer(12);
        root.add(createLayoutShape());
    }
}
