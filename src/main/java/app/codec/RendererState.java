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
