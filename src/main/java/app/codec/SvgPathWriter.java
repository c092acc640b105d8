package app.codec;

/**
 * Builds an SVG-style path string by visiting nodes. Each point is written as x,y followed by a
 * space.
 */
public final class SvgPathWriter extends NodeVisitor {
    // Commands and points of the path being written
    public StringBuilder path;

    // Whether coordinates are passed through GeometryUtil.snap before formatting
    public boolean relative;

    // True iff next move command can be represented by a moveto.
    public boolean pendingMove;

    public SvgPathWriter() {
        relative = false;
    }

    /**
     * The marker value is ignored; this constructor only turns snapping on.
     */
    public SvgPathWriter(byte marker) {
        relative = true;
    }

    @Override
    public final void markNextMove(Label close) {
        pendingMove = true;
    }

    /**
     * The low 32 bits hold the float bits of x, and y comes from GeometryUtil.unpackY. A null
     * formatted number leaves only its separator in the output.
     */
    public final void appendPoint(long p) {
        float x = Float.intBitsToFloat((int) p);
        String s = AlignmentUtil.formatNumber(relative ? GeometryUtil.snap(x) : x);
        if (s != null) {
            path.append(s);
        }
        path.append(",");
        float y = GeometryUtil.unpackY(p);
        s = AlignmentUtil.formatNumber(relative ? GeometryUtil.snap(y) : y);
        if (s != null) {
            path.append(s);
        }
        path.append(" ");
    }

    @Override
    public final void visitCurve(BezierCurve curve) {
        // First node becomes a M or L
        if (pendingMove) {
            path.append("M");
            appendPoint(curve.start);
            pendingMove = false;
        } else {
            path.append("L");
            appendPoint(curve.start);
        }

        // The start point has already been written as a move or line, so the C command carries
        // only the two control points and the end point.
        final long[] points = { curve.control1, curve.control2, curve.end };
        path.append("C");
        for (long p : points) {
            appendPoint(p);
        }
    }

    @Override
    public final void visitPolyline(PathOutline pl) {
        if (pl.points.size <= 0) {
            // Nothing to write for an empty polyline
            return;
        }

        // When a move is pending, only the first point becomes M and the rest become L. For
        // example, three points give M p0 L p1 L p2.
        for (int i = 0; i < pl.points.size; ++i) {
            // First node becomes a M
            if (pendingMove) {
                path.append("M");
                appendPoint(pl.points.get(0));
                pendingMove = false;
            } else {
                path.append("L");
                appendPoint(pl.points.get(i));
            }
        }
    }

    @Override
    public final void visitClose(Label close) {
        // Only bother to explicitly close if the original was closed.
        if (close.closed) {
            path.append("Z");
        }
    }

    public final String convertPath(Flag g) {
        return convert(g, false);
    }

    /**
     * The buffer is reset on every call. Fill rule 1 adds the F 1 prefix only when fillPrefix is
     * true, and convertPath never passes true.
     */
    public final String convert(Flag g, boolean fillPrefix) {
        path = new StringBuilder();
        if (g.fillRule == 1 && fillPrefix) {
            path.append("F 1 ");
        }
        g.accept(this);
        return path.toString();
    }
}
