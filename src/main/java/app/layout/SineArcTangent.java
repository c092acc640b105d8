package app.layout;

/** Guide formula sat2: x * sin(atan2(z, y)). */
public final class SineArcTangent implements DoubleSelector {
    @Override
    public final double select(double x, double y, double z) {
        return x * Math.sin(Math.atan2(z, y));
    }
}
