package app.layout;

/**
 * One face of a 3-D line segment: four packed points (x in the low 32 bits as float bits, y in
 * the high ones), a and b at the segment's start, c and d at its end (back, front, front, back).
 */
public final class SegmentPair {
    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public SegmentPair(long a, long b, long c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** The face's outline: a, b, c, d in order. */
    public final long[] corners() {
        return new long[]{this.a, this.b, this.c, this.d};
    }
}
