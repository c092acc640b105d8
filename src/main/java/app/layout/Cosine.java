package app.layout;

/** Guide formula cos: x * cos(y). The angle y is in 60000ths of a degree. */
public final class Cosine implements DoubleCombiner {
    @Override
    public final double apply(double x, double y) {
        return x * Math.cos(Math.toRadians(y / RotationSpec.UNITS_PER_DEGREE));
    }
}
