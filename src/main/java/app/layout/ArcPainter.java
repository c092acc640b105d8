/*
 * Hit-tests points against elliptical sectors and draws sector outlines. isWithinSector uses
 * isWithinEllipse for the outer bound and the optional hole, and computeAngle for the angular
 * range; isWithinRange is the same test with one inner radius on both axes. drawArc and
 * createShape build Flag shapes and pass them to TextFactory, using styles from context and the
 * target and registry from workspace.
 */
package app.layout;

import app.util.calc.TextMathUtils;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.MathUtil;
import app.codec.RayCast;
import app.codec.Rectangle;

public final class ArcPainter {
    public Series context;
    public LayoutState workspace;
    public int centerX;
    public int centerY;
    public int radius;

    public ArcPainter(Series series, LayoutState state) {
        context = series;
        workspace = state;
    }

    /**
     * Outside the range [0, 180) the rectangle is inset top and bottom by (1 - h/w) * h / 6 and
     * stays vertically centred: w 120 and h 60 give 5, so top moves down 5 and height becomes 50.
     * A square comes back unchanged.
     */
    public static Rectangle adjustForAngle(Rectangle rect, double angle) {
        if (angle < 0.0 || angle >= 180.0) {
            float height = rect.height;
            float width = rect.width;
            float ratio = (1.0F - height / width) * height / 6.0F;
            return new Rectangle(rect.left, rect.top + ratio, width, height - ratio * 2.0F);
        }
        return rect;
    }

    // Points are packed into a long: x in the low 32 bits, y in the high ones.
    public static double computeAngle(long offsetFromCenter, long origin) {
        float dx = Float.intBitsToFloat((int) offsetFromCenter) - Float.intBitsToFloat((int) origin);
        long diff = TextMathUtils.computeLongDifference(origin, GeometryUtil.getY(offsetFromCenter), dx);
        double rad = Math.atan2(GeometryUtil.getY(diff), Float.intBitsToFloat((int) diff));
        return MathUtil.normalizeDegrees(rad * 57.29577951308232);
    }

    public static boolean isWithinSector(long point, long origin, double startAngle, double sweepAngle, float outerX, float outerY, float innerX, float innerY) {
        if (!isWithinEllipse(point, origin, outerX, outerY)) {
            return false;
        }
        // The hole is tested only when both inner radii are non-zero, so isWithinEllipse is never
        // asked to divide by a zero radius.
        if (!MathUtil.isZero(innerX) && !MathUtil.isZero(innerY)) {
            if (isWithinEllipse(point, origin, innerX, innerY)) {
                return false;
            }
        }
        double angle = computeAngle(point, origin);
        // A negative sweep is turned around: start 90 with sweep -30 becomes start 60 with sweep
        // 30, which is the same arc.
        if (sweepAngle < 0.0) {
            startAngle += sweepAngle;
            sweepAngle = Math.abs(sweepAngle);
        }
        if (sweepAngle >= 360.0) {
            return true;
        }
        startAngle = MathUtil.normalizeDegrees(startAngle);
        double end = MathUtil.normalizeDegrees(startAngle + sweepAngle);
        // When the end wraps past 360 it normalises below the start. For example, start 300 with
        // sweep 120 ends at 60, so the accepted angles split into [300, 360] and [0, 60], with
        // both bounds inclusive.
        if (startAngle > end) {
            return angle >= startAngle && angle <= 360.0 || angle <= end;
        }
        return angle >= startAngle && angle <= end;
    }

    /**
     * Inclusive test of (x/rx)² + (y/ry)² ≤ 1 on the offset from origin: rx 4, ry 2 and offset (2,
     * 1) give 0.25 + 0.25 = 0.5, so the point is inside.
     */
    public static boolean isWithinEllipse(long point, long origin, float radiusX, float radiusY) {
        float dx = Float.intBitsToFloat((int) point) - Float.intBitsToFloat((int) origin);
        long rel = TextMathUtils.computeLongDifference(origin, GeometryUtil.getY(point), dx);
        float xNorm = Float.intBitsToFloat((int) rel) * Float.intBitsToFloat((int) rel) / (radiusX * radiusX);
        float yNorm = GeometryUtil.getY(rel) * GeometryUtil.getY(rel) / (radiusY * radiusY);
        return xNorm + yNorm <= 1.0F;
    }

    public static boolean isWithinRange(long point, long center, double startAngle, double sweepAngle, float radiusX, float radiusY, float innerRadius) {
        return isWithinSector(point, center, startAngle, sweepAngle, radiusX, radiusY, innerRadius, innerRadius);
    }

    /**
     * With an empty inner rectangle the outline closes through the centre and forms a wedge.
     * Otherwise the inner arc runs backwards (from angle + sweep by -sweep), so the path goes
     * outer arc, line in, inner arc, line out, and forms one ring segment.
     */
    public final void drawArc(double angle, double sweep, Rectangle outer, Rectangle inner, int variant) {
        Flag shape = new Flag();
        Label region = new Label();
        RayCast rayOuter = new RayCast(outer, angle, sweep);

        region.addArc(rayOuter);

        if (inner.isEmpty()) {
            region.addPolyline(new long[]{
                rayOuter.endPoint(),
                rayOuter.centerPoint(),
                rayOuter.startPoint()
            }, false);
        } else {
            RayCast rayInner = new RayCast(inner, angle + sweep, -sweep);
            region.addLine(rayOuter.endPoint(), rayInner.startPoint());
            region.addArc(rayInner);
            region.addLine(rayInner.endPoint(), rayOuter.startPoint());
        }

        region.closed = true;
        shape.add(region);
        TextFactory.drawShape(shape, workspace.getTarget(), context.styles.forIndex(variant), workspace.registry.getPaint(), variant);
    }

    /**
     * Created on first use and cached on the registry, so painters that share that registry reuse
     * one ArcRenderer.
     */
    public final ArcRenderer getRenderer() {
        StrategyRegistry reg = workspace.registry;
        if (reg.renderer == null) {
            reg.renderer = new ArcRenderer(reg.owner, true);
        }
        return reg.renderer;
    }

    public final Flag createShape(long[] points, int index, float pixel) {
        Flag shape = Flag.fromPoints(points, false, true);
        TextFactory.applyStyle(shape, context.styles.forIndex(index), null, getRenderer(), index);
        // Scaled after applyStyle, so the width set by the style is the one that gets scaled.
        shape.lineWidth = ScaleOps.scale(shape.lineWidth, pixel);
        TextFactory.finish(shape);
        return shape;
    }
}
