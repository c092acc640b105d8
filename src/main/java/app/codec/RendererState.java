package app.codec;

import android.graphics.Path;

import java.io.Closeable;

/**
 * The path being built for one path node. dirty means the next point starts a new figure (a move);
 * it is set when a figure begins and cleared by its first point.
 */
public final class RendererState implements Closeable {
    public RecordingPath path = new RecordingPath();
    public boolean dirty;

    /** Starts an empty path with the node's fill rule (1 winding, else alternate). */
    public void begin(Flag node) {
        path.reset();
        path.setFillType(node.fillRule == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
        dirty = true;
    }

    public void addOutline(PathOutline outline) {
        for (int i = 0; i < outline.points.size; i++) {
            point(outline.points.get(i));
        }
    }

    public void addBezier(BezierCurve curve) {
        point(curve.start);
        path.cubicTo(GeometryUtil.unpackX(curve.control1), GeometryUtil.unpackY(curve.control1),
                GeometryUtil.unpackX(curve.control2), GeometryUtil.unpackY(curve.control2),
                GeometryUtil.unpackX(curve.end), GeometryUtil.unpackY(curve.end));
    }

    /** A straight segment of a figure (Label.addLine): its points, as a polyline's. */
    public void addLine(long[] line) {
        for (long p : line) {
            point(p);
        }
    }

    /**
     * An arc of a figure (Label.addArc) as cubic curves, the one curve verb of the path (RecordingPath: move, line,
     * cubic, close): from the arc's startPoint to its endPoint (RayCast's rays) in pieces of at most 90 degrees of
     * the oval (x = cx + rx cos t, y = cy + ry sin t), each with its controls 4/3 tan(piece / 4) along the tangents.
     */
    public void addArc(RayCast arc) {
        Rectangle b = arc.bounds;
        double rx = b.width / 2.0, ry = b.height / 2.0, cx = b.x + rx, cy = b.y + ry;
        double from = parameter(rx, ry, arc.startAngle);
        double sweep = Math.abs(arc.sweepAngle) >= 360.0 ? Math.copySign(2 * Math.PI, arc.sweepAngle)
                : ((parameter(rx, ry, arc.startAngle + arc.sweepAngle) - from) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
        if (arc.sweepAngle < 0 && sweep > 0) {
            sweep -= 2 * Math.PI;
        }
        int pieces = Math.max(1, (int) Math.ceil(Math.abs(sweep) / (Math.PI / 2) - 1e-9));
        double step = sweep / pieces, k = 4.0 / 3.0 * Math.tan(step / 4);
        point(GeometryUtil.pack((float) (cx + rx * Math.cos(from)), (float) (cy + ry * Math.sin(from))));
        for (int i = 1; i <= pieces; i++) {
            double a = from + (i - 1) * step, e = from + i * step;
            path.cubicTo((float) (cx + rx * Math.cos(a) - k * rx * Math.sin(a)), (float) (cy + ry * Math.sin(a) + k * ry * Math.cos(a)),
                    (float) (cx + rx * Math.cos(e) + k * rx * Math.sin(e)), (float) (cy + ry * Math.sin(e) - k * ry * Math.cos(e)),
                    (float) (cx + rx * Math.cos(e)), (float) (cy + ry * Math.sin(e)));
        }
    }

    /** The oval's parameter t of the point its ray at the angle (degrees) meets. */
    private static double parameter(double rx, double ry, double angle) {
        return Math.atan2(rx * Math.sin(Math.toRadians(angle)), ry * Math.cos(Math.toRadians(angle)));
    }

    private void point(long p) {
        float x = GeometryUtil.unpackX(p), y = GeometryUtil.unpackY(p);
        if (dirty) {
            path.moveTo(x, y);
            dirty = false;
        } else {
            path.lineTo(x, y);
        }
    }

    @Override
    public void close() {
        path.reset();
    }
}
