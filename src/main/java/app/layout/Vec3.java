/*
 * Mutable three-float vector compared by exact component equality.
 */
package app.layout;

public final class Vec3 {
    public float x;
    public float y;
    public float z;

    public Vec3() {
    }

    public Vec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Vec3) {
            Vec3 other = (Vec3) obj;
            return this.x == other.x && this.y == other.y && this.z == other.z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the bit patterns of z, x and y in that order, multiplying by 397 between steps so
        // swapped components usually hash differently.
        return (((Float.floatToIntBits(this.z) * 397) ^ Float.floatToIntBits(this.x)) * 397) ^ Float.floatToIntBits(this.y);
    }
}
