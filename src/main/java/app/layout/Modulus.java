package app.layout;

/** Guide formula mod: sqrt(x*x + y*y + z*z). */
public final class Modulus implements DoubleSelector {
    @Override
    public final double select(double x, double y, double z) {
        return Math.sqrt(x * x + y * y + z * z);
    }
}
