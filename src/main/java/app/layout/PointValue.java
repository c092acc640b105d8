package app.layout;

/**
 * A point in twentieths of a point (x, y); xValue gives x in points.
 */
public class PointValue implements Cloneable {
    public int x;
    public int y;

    public PointValue(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final double xValue() {
        return x / 20.0;
    }

    public final PointValue duplicate() {
        return new PointValue(x, y);
    }

    public final PointValue copyValue() {
        return duplicate();
    }
}
