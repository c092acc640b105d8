package app.layout;

/**
 * An angle held as one double in 60000ths of a degree (the DrawingML angle unit): 5.4e6 is 90 degrees.
 */
public class RotationSpec implements Cloneable {
    public static final double UNITS_PER_DEGREE = 60000d;

    public double value;

    public RotationSpec(double value) {
        this.value = value;
    }

    public RotationSpec() {
    }

    public static RotationSpec fromDegrees(double degrees) {
        // For example, 45 degrees becomes 45 × 60000 = 2,700,000 units.
        return new RotationSpec(degrees * UNITS_PER_DEGREE);
    }

    public static RotationSpec of(double degrees) {
        return fromDegrees(degrees);
    }

    public RotationSpec copy() {
        try {
            // The only field is a primitive double, so the shallow clone is fully independent of
            // the original.
            return (RotationSpec) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public double getDegrees() {
        return value / UNITS_PER_DEGREE;
    }

    public double getAngle() {
        return getDegrees();
    }

    public double getMagnitude() {
        return getDegrees();
    }

    public double getRadians() {
        return Math.toRadians(getDegrees());
    }

    public double getValue() {
        return value;
    }

    public double toDouble() {
        return value;
    }

    public boolean matches(RotationSpec other) {
        // Compares the raw units exactly, with no tolerance; a null other is never a match.
        return other != null && value == other.value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RotationSpec && matches((RotationSpec) obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same raw value that equals compares, which keeps the two consistent.
        return Double.hashCode(value);
    }
}
