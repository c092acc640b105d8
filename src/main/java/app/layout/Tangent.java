package app.layout;

/** Guide formula tan: x * tan(y). The angle y is in 60000ths of a degree. */
public final class Tangent implements DoubleCombiner {
    @Override
    public final double apply(double x, double y) {
        return x * Math.tan(Math.toRadians(y / RotationSpec.UNITS_PER_DEGREE));
    }
}
