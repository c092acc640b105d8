package app.codec;

/**
 * A 3D direction (a face normal).
 */
public final class Vector3 {
    public double x;
    public double y;
    public double z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Scales to unit length; a zero vector stays zero. */
    public final void normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length != 0.0d) {
            x /= length;
            y /= length;
            z /= length;
        }
    }
}
