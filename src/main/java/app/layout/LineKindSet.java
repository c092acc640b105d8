package app.layout;

/**
 * The border lines (sides) of a run's border box, one bit each; NONE draws no line.
 */
public final class LineKindSet {
    public static final LineKindSet NONE = new LineKindSet(0);
    public final int bits;

    public LineKindSet(int bits) {
        this.bits = bits;
    }

    public boolean hasLines() {
        return this.bits != 0;
    }
}
