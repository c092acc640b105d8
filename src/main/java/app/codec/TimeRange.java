/*
 * Straight-line segment between two packed long values, whose length is computed lazily and held
 * at -1 until first requested. fractionToTime maps a distance along the segment to a packed point.
 * containsTime tests whether a packed value lies on the segment. intersect keeps a line
 * intersection only if both segments contain it.
 */
package app.codec;

public final class TimeRange extends StraightLine {
    public long end;
    public float length;
    public long start;

    public TimeRange(long start, long end) {
        super(start, end);
        this.start = start;
        this.end = end;
        this.length = -1.0f;
    }

    public final long fractionToTime(float t) {
        long time = 0;
        // t is a distance from start in [0, getLength()]. Outside that range the result is 0. A t
        // of 0 returns start exactly, and a t near the length returns end exactly.
        if (!(t < 0.0f) && !(t > getLength())) {
            if (t == 0.0f) {
                return this.start;
            }
            if (GeometryUtil.nearlyEqual(t, getLength())) {
                return this.end;
            }
            // the low 32 bits of a packed value are read as a float
            boolean reverse = this.direction >= 0.0f && Float.intBitsToFloat((int) this.start) > Float.intBitsToFloat((int) this.end)
                    || this.direction < 0.0f && Float.intBitsToFloat((int) this.start) < Float.intBitsToFloat((int) this.end)
                    || this.circular && GeometryUtil.timeToFloat(this.start) > GeometryUtil.timeToFloat(this.end);
            long[] result = {0L};
            // The distance is negated when reverse holds, and solveTime writes the resulting point
            // into result[0].
            solveTime(this.start, t * (reverse ? -1 : 1), result);
            time = result[0];
        }
        return time;
    }

    public final boolean containsTime(long time) {
        if (GeometryUtil.sameTime(this.start, time) || GeometryUtil.sameTime(this.end, time)) {
            return true;
        }
        if (!inBounds(time)) {
            return false;
        }
        // After the bounds check, a value farther from start than the segment length cannot lie on
        // the segment.
        if (GeometryUtil.distance(this.start, time) > getLength()) {
            return false;
        }
        // The last test requires the value to fall on the same side of start as end. The values
        // are compared through timeToFloat when circular, and as low-word floats otherwise. With
        // start 1 and end 4, a value of 3 passes and 0 fails.
        if (this.circular) {
            return (GeometryUtil.timeToFloat(this.end) - GeometryUtil.timeToFloat(this.start) > 0.0f)
                    == (GeometryUtil.timeToFloat(time) - GeometryUtil.timeToFloat(this.start) > 0.0f);
        }
        return (Float.intBitsToFloat((int) this.end) - Float.intBitsToFloat((int) this.start) > 0.0f)
                == (Float.intBitsToFloat((int) time) - Float.intBitsToFloat((int) this.start) > 0.0f);
    }

    public static boolean intersect(TimeRange timeRange, TimeRange timeRange2, long[] result, boolean flag) {
        if (!StraightLine.computeIntersection(timeRange, timeRange2, result, flag)) {
            return false;
        }
        return timeRange.containsTime(result[0]) && timeRange2.containsTime(result[0]);
    }

    public final float getLength() {
        if (this.length < 0.0f) {
            this.length = GeometryUtil.distance(this.start, this.end);
        }
        return this.length;
    }
}
