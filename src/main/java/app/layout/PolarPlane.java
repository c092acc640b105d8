/*
 * Lays out a polar plane: the primary axis runs around the circle as an angle and the cross axis
 * runs outward as a radius. layoutAxis measures tick labels to grow the margins. getOriginPosition
 * centres the circle using marginLeft and marginTop, and polarToScreen turns an angle and
 * magnitude into a packed point with a RayCast from that centre. createAxisShape draws spokes and
 * angle labels, createCrossAxisShape places radius labels, and drawHorizontalGridlines draws a
 * polyline per cross-axis tick. Points are packed in longs: x is the float whose bits are the low
 * 32 bits, and y is read through GeometryUtil.getY.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.RayCast;
import app.codec.Rectangle;

/** Represents a polar plane plot. */
public final class PolarPlane extends AxisBase {

    @Override
    public final void drawHorizontalGridlines() {
        // Major rings are drawn before minor ones, and each kind is drawn only when its gridlines
        // object is non-null.
        if (crossAxis.getMajorGridlines() != null) {
            drawSeriesRing(false);
        }
        if (crossAxis.getMinorGridlines() != null) {
            drawSeriesRing(true);
        }
    }

    @Override
    public final void layoutAxis() {
        float endX;
        float endY;
        // The cached scale plus the label offset becomes the top margin and also the reference for
        // the bottom margin below.
        endX = axis.getCachedScale();
        endX = endX + axis.computeOffset();
        endY = endX;
        marginTop = endX;
        for (DataCell elt2 : axis.getLayoutStrategy().getMajorTicks())
        {
            // Gives the tick's angle in degrees; with a span of 4 the step is 90, so a tick one
            // unit above the minimum lands at 90.
            float topX = (float) (elt2.getValue() - axis.getLayoutStrategy().getMinimum());
            topX = getAngleStep() * topX;
            // The constant is pi/180, which turns degrees into radians for sin and cos.
            final double alpha = (double) topX * 0.017453292519943295;
            float cat = LabelUtil.createGradientShader(elt2, layoutState.getTextDefaults(), 0.0F, 22, axis.getChart(), axis.getChartAxis(), layoutState).bounds.width;
            cat += axis.computeOffset();
            if (topX == 0.0F || topX == 180.0F) {
                // At 0 and 180 degrees, half the label width minus the radius can grow both side
                // margins.
                marginLeft = Math.max(marginLeft, cat / 2.0F - getRadius());
                marginRight = Math.max(marginRight, cat / 2.0F - getRadius());
            }
            // Subtracts the horizontal gap between the spoke tip and the circle edge: at 90
            // degrees sin is 1 and nothing is taken off, while near 0 almost the whole radius is.
            cat -= getRadius() - getRadius() * (float) Math.abs(Math.sin(alpha));
            // Angles strictly between 0 and 180 push the right margin and those between 180 and
            // 360 push the left; 0 and 180 themselves were handled above.
            if (topX > 0.0F && topX < 180.0F) {
                marginRight = Math.max(marginRight, cat);
            } else if (topX > 180.0F && topX < 360.0F) {
                marginLeft = Math.max(marginLeft, cat);
            }
            // R + R·cos(alpha) is the spoke tip's drop from the top, so at 180 degrees cos is -1
            // and the bottom margin becomes at least endY.
            float r2 = endY - (getRadius() + getRadius() * (float) Math.cos(alpha));
            marginBottom = Math.max(marginBottom, r2);
        }
        if (getRadius() < 0.0F) {
            // A negative radius clears all four margins.
            marginLeft = (marginRight = (marginTop = (marginBottom = 0.0F)));
        }
        // This is the slack on each side when the circle is centred in the plot; width 300 and
        // radius 100 give 50.
        float requiredX = (plotBounds.width - getRadius() * 2.0F) / 2.0F;
        float requiredY = (plotBounds.height - getRadius() * 2.0F) / 2.0F;
        // If both margins on an axis fit inside the slack, both are set to it, which centres the
        // circle on that axis.
        if (marginLeft < requiredX && marginRight < requiredX) {
            marginLeft = (marginRight = requiredX);
        }
        if (marginTop < requiredY && marginBottom < requiredY) {
            marginTop = (marginBottom = requiredY);
        }
    }

    @Override
    public final DataCell[] getCrossTicks() {
        return crossAxis.getLayoutStrategy().getMajorTicks();
    }

    @Override
    public final void placeLabel(DataCell datapoint, boolean flag) {
        // Labels with the text "#N/A" are skipped entirely.
        if ("#N/A".equals(datapoint.getText())) {
            return;
        }

        final Axis2 axis = flag ? crossAxis : this.axis;
        long l;
        // A radius label (flag true) goes on the spoke at the angle axis maximum, at its own
        // value's radius; an angle label goes at the maximum radius along its own angle.
        l = polarToScreen(flag ? this.axis.getLayoutStrategy().getMaximum() : datapoint.getValue(),
                flag ? datapoint.getValue() : crossAxis.getLayoutStrategy().getMaximum());

        final LegendLayout legendLabelLayout = LabelUtil.createGradientShader(datapoint, layoutState.getTextDefaults(), 0.0F, 22,
                axis.getChart(), axis.getChartAxis(), layoutState);
        float x, y;

        if (flag) {
            // Radius labels sit to the left of the point, past the offset, and are centred
            // vertically.
            x = Float.intBitsToFloat((int) l)
                    - (legendLabelLayout.bounds.width + crossAxis.computeOffset());
            y = GeometryUtil.getY(l) - legendLabelLayout.bounds.height / 2.0F;
            l = GeometryUtil.toPoint(x, y);
        } else {
            float angle = (float) (datapoint.getValue() - axis.getLayoutStrategy().getMinimum());
            angle = getAngleStep() * angle;
            // At 0 degrees the label is centred above the point, from 0 to 180 it sits to the
            // right, at 180 it is centred below, and from 180 to 360 it sits to the left; other
            // angles, such as exactly 360, leave the point unmoved.
            if (MathUtil.approxEquals(angle, 0.0D)) {
                x = Float.intBitsToFloat((int) l) - legendLabelLayout.bounds.width / 2.0F;
                y = GeometryUtil.getY(l) - (legendLabelLayout.bounds.height + axis.computeOffset());
                l = GeometryUtil.toPoint(x, y);
            } else if (angle > 0.0F && angle < 180.0F) {
                x = Float.intBitsToFloat((int) l) + axis.computeOffset();
                y = GeometryUtil.getY(l) - legendLabelLayout.bounds.height / 2.0F;
                l = GeometryUtil.toPoint(x, y);
            } else if (MathUtil.approxEquals(angle, 180.0D)) {
                x = Float.intBitsToFloat((int) l) - legendLabelLayout.bounds.width / 2.0F;
                y = GeometryUtil.getY(l) + axis.computeOffset();
                l = GeometryUtil.toPoint(x, y);
            } else if (angle > 180.0F && angle < 360.0F) {
                x = Float.intBitsToFloat((int) l) - legendLabelLayout.bounds.width
                        - axis.computeOffset();
                y = GeometryUtil.getY(l) - legendLabelLayout.bounds.height / 2.0F;
                l = GeometryUtil.toPoint(x, y);
            }
        }

        // x is recovered from the low 32 bits as float bits.
        legendLabelLayout.root.transform.translate(Float.intBitsToFloat((int) l), GeometryUtil.getY(l));

        // Every label ends up on layer 21.
        layoutState.getLayer(21).add(legendLabelLayout.root);
    }

    // Draws one closed line per value across all category angles.
    public final void drawSeriesRing(boolean useTicks) {
        AxisScale strategy = crossAxis.getLayoutStrategy();
        DataCell[] values = useTicks ? strategy.getMinorTicks() : strategy.getMajorTicks();
        LabelStyle style = (useTicks ? crossAxis.getMinorGridlines() : crossAxis.getMajorGridlines()).lineStyle;
        for (DataCell value : values) {
            // For each ring value, there is one point per angle-axis major tick.
            long[] points = new long[axis.getLayoutStrategy().getMajorTicks().length];
            for (int i = 0; i < axis.getLayoutStrategy().getMajorTicks().length; i++) {
                points[i] = toPlotPosition(axis.getLayoutStrategy().getMajorTicks()[i].getValue(), value.getValue(), true);
            }
            drawPolyline(points, style, useTicks);
        }
    }

    @Override
    public final int getPlaneType() {
        return 2;
    }

    @Override
    public final DocumentSource createAxisShape() {
        // Each spoke starts at the origin and ends at the maximum radius for its tick.
        final long pt = getOriginPosition();
        final DocumentSource result = layoutState.getLayer(3);

        for (final DataCell dp : axis.getLayoutStrategy().getMajorTicks()) {
            final long pt4 = polarToScreen(dp.getValue(),
                    crossAxis.getLayoutStrategy().getMaximum());
            AxisBase.addLine(pt, pt4, crossAxis.getAxisLayout(), layoutState.getLayer(3));
            placeLabel(dp, false);
        }
        return result;
    }

    @Override
    public final DocumentSource createCrossAxisShape() {
        final DocumentSource result = layoutState.getLayer(3);

        for (int i = 0; i < crossAxis.getLayoutStrategy().getMajorTicks().length; i++) {
            // The spacing passed in is the radius divided by the number of gaps between ticks; a
            // radius of 100 and 5 ticks gives 25. Only ticks whose index is a multiple of the step
            // get a label, so tick 0 always does.
            final int step = TextFactory.getLabelInterval(getRadius()
                    / (crossAxis.getLayoutStrategy().getMajorTicks().length - 1), crossAxis
                    .getChart(), layoutState);
            if (i % step == 0) {
                placeLabel(crossAxis.getLayoutStrategy().getMajorTicks()[i], true);
            }
        }
        return result;
    }

    public final float getAngleStep() {
        // Degrees per unit of the angle axis; a span of 8 gives 45.
        return 360.0F / (float) axis.getLayoutStrategy().getSpan();
    }

    @Override
    public final float computeFontScale(int index, int i1, int barCount) {
        throw new UnsupportedOperationException(
                "Getting bar width is not supported for this type of plane.");
    }

    @Override
    public final int getDisplayMode() {
        return crossAxis.getDisplayMode();
    }

    public final float getRadius() {
        // Half the smaller plot dimension, so a 400 by 300 plot gives 150.
        final float radius = (getPlotWidth() > getPlotHeight()) ? getPlotHeight() : getPlotWidth();
        return radius / 2.0F;
    }

    @Override
    public final float getDepthOffset() {
        throw new UnsupportedOperationException(
                "Z axis is not available for polar plane.");
    }

    @Override
    public final float getDepthLength() {
        throw new UnsupportedOperationException(
                "Z axis is not available for polar plane.");
    }

    @Override
    public final int getDepthCount() {
        throw new UnsupportedOperationException(
                "Z axis is not available for polar plane.");
    }

    @Override
    public final void draw() {
    }

    @Override
    public final void update() {
        runLayout();
    }

    @Override
    public final long getOriginPosition() {
        // The centre is shifted by the left and top margins computed in layoutAxis.
        return GeometryUtil.toPoint(marginLeft + (getPlotWidth() / 2.0F), marginTop
                + (getPlotHeight() / 2.0F));
    }

    @Override
    public final long toPlotPosition(double x, double y, boolean horizontal) {
        // Unless centered is set, the two coordinates are exchanged before the polar conversion.
        if (!centered) {
            // When centered is false, x and y are exchanged before conversion.
            final double z = x;
            x = y;
            y = z;
        }
        // NaN coordinates become 0 before the polar conversion.
        if (Double.isNaN(x))
            x = 0;

        if (Double.isNaN(y))
            y = 0;

        return polarToScreen(x, y);
    }

    public PolarPlane(AxisParams source, LayoutState rootSet,
                      Rectangle bounds, boolean swapAxes) {
        super(source.getPrimary(), source.getSecondary(), rootSet, bounds, swapAxes);
    }

    public final long polarToScreen(final double angle,
                                    final double magnitude) {
        // Both values are measured from their own axis minimum.
        final double angle2 = angle - axis.getLayoutStrategy().getMinimum();
        final double magnitude2 = magnitude
                - crossAxis.getLayoutStrategy().getMinimum();

        // Zero magnitude, and on a horizontal cross axis any non-positive magnitude, maps to the
        // centre.
        if (MathUtil.isZero(magnitude2)) {
            return getOriginPosition();
        }

        if (crossAxis.isHorizontal() && magnitude2 <= 0) {
            // negative magnitudes are not shown
            return getOriginPosition();
        }

        // The angle in degrees from the axis minimum.
        final float alpha = getAngleStep() * (float) angle2;
        final float r = (float) crossAxis.getLayoutStrategy().getSpan();

        // The scale factor is pixels per cross-axis unit; a radius of 150 over a span of 5 gives
        // 30.
        float radius = AxisBase.scaleValue(magnitude2, getRadius() / r,
                crossAxis);

        long center = getOriginPosition();
        // The square enclosing a circle of that radius around the centre, with start angle -90 and
        // sweep alpha, gives the end point through RayCast.
        Rectangle bounds = new Rectangle(Float.intBitsToFloat((int) center) - radius,
                GeometryUtil.getY(center) - radius, radius * 2,
                radius * 2);
        long result = new RayCast(bounds, -90.0D, alpha).getEnd();

        return result;
    }

}
