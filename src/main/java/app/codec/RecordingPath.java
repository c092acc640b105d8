/*
 * Extends an Android Path so that each moveTo, lineTo, cubicTo and close is also recorded as a
 * Segment holding a verb code and its points, letting callers read the geometry back. reset and
 * set clear the record. transform maps the recorded points with the same matrix as the path. The
 * copy constructor duplicates the source's segments.
 */
package app.codec;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordingPath extends Path {
    /**
     * Matches the verb code that moveTo records; lineTo uses 1, cubicTo 3 and close 4.
     */
    public static final int MOVE;

    static {
        MOVE = 0;
    }

    public final List<Segment> segments = new ArrayList<>();

    public RecordingPath() {
        super();
    }

    public RecordingPath(RecordingPath path) {
        super(path);
        // Each Segment is copied, so transforming either path leaves the other's recorded points.
        for (Segment segment: path.segments) segments.add(new Segment(segment.verb, segment.points));
    }

    public static RectF boundsOf(Path path, boolean exact) {
        RectF result = new RectF();
        path.computeBounds(result, exact);
        return result;
    }

    public final List<Segment> getSegments() {
        // Read-only view: the list can't be changed through it, though each Segment's fields still
        // can.
        return Collections.unmodifiableList(segments);
    }

    @Override
    public final void close() {
        segments.add(new Segment((byte) 4));
        super.close();
    }

    @Override
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        segments.add(new Segment((byte) 3, x1, y1, x2, y2,
                x3, y3));
        super.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public final void lineTo(float x, float y) {
        segments.add(new Segment((byte) 1, x, y));
        super.lineTo(x, y);
    }

    @Override
    public final void moveTo(float x, float y) {
        segments.add(new Segment((byte) 0, x, y));
        super.moveTo(x, y);
    }

    @Override
    public final void reset() {
        segments.clear();
        super.reset();
    }

    @Override
    public final void set(Path src) {
        segments.clear();
        // Leaves the record empty, even when src is a RecordingPath with segments of its own.
        super.set(src);
    }

    @Override
    public final void transform(Matrix matrix) {
        super.transform(matrix);

        for (Segment segment: segments) {
            // mapPoints rewrites the array in place as x,y pairs; a close segment's empty array is
            // left as it is.
            matrix.mapPoints(segment.points);
        }
    }

    public static final class Segment {
        public byte verb;
        public float[] points;

        public Segment(byte verb, float... points) {
            this.verb = verb;
            this.points = new float[points.length];
            // Copies the varargs, so later changes to the caller's array don't reach the segment.
            System.arraycopy(points, 0, this.points, 0, points.length);
        }

        public final float[] copyPoints() {
            float[] dst = new float[points.length];
            System.arraycopy(points, 0, dst, 0, points.length);
            return dst;
        }
    }
}
