package app.layout;

/** Guide formula cat2: x * cos(atan2(z, y)). */
public final class CosineArcTangent implements DoubleSelector {
    @Override
    public final double select(double x, double y, double z) {
        return x * Math.cos(Math.atan2(z, y));
    }
}
