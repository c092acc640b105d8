package app.units.math.util;

/** Unit conversion of sizes given in device pixels. */
public final class UnitMath {
    private UnitMath() {
    }

    /**
     * A length of value pixels at dpi pixels per inch, as points (pointsPerInch to the inch) divided
     * by pointsPerUnit: with 72 and 72/25.4 it gives millimetres, with 72 and 72/25400 micrometres.
     */
    public static double scaleSize(double value, double dpi, double pointsPerInch, double pointsPerUnit) {
        return value / dpi * pointsPerInch / pointsPerUnit;
    }
}
