package app.layout;

/**
 * A two-dimensional offset (x, y); sums and differences give new offsets.
 */
public final class OffsetValue {
    public final double x;
    public final double y;

    public OffsetValue(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static OffsetValue add(OffsetValue a, OffsetValue b) {
        return new OffsetValue(a.x + b.x, a.y + b.y);
    }

    public static OffsetValue subtract(OffsetValue a, OffsetValue b) {
        return new OffsetValue(a.x - b.x, a.y - b.y);
    }
}
