package app.layout;

/** Guide formula sin: x * sin(y). The angle y is in 60000ths of a degree. */
public final class Sine implements DoubleCombiner {
    @Override
    public final double apply(double x, double y) {
        return x * Math.sin(Math.toRadians(y / RotationSpec.UNITS_PER_DEGREE));
    }
}
