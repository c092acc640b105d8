/*
 * A mutable pair of float coordinates, with a shared ZERO instance at the origin.
 */
package app.layout;

public final class Point2F {
    public static Point2F ZERO;

    public float posX;
    public float posY;

    public Point2F(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    static {
        ZERO = new Point2F(0.0f, 0.0f);
    }
}
