package app.layout;

/**
 * A width and a height in points (a shape's requested or limiting size, a picture's target size).
 */
public final class Dimension2 {
    public double width;
    public double height;

    public Dimension2() {
    }

    public Dimension2(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /** No area: a width or height of 0 or less (as Rectangle.isEmpty). */
    public final boolean isEmpty() {
        return width <= 0.0D || height <= 0.0D;
    }
}
