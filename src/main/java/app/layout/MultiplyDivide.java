package app.layout;

/** Guide formula star-slash: x * y / z. */
public final class MultiplyDivide implements DoubleSelector {
    @Override
    public final double select(double x, double y, double z) {
        return x * y / z;
    }
}
