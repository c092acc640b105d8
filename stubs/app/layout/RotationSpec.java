package app.layout;

/**
 * Stand-in for the engine type RotationSpec (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class RotationSpec implements Cloneable {
    public Object angle;
    public Object value;
    public Object x;
    public RotationSpec(double p0) {}
    public RotationSpec() {}
    public static Object fromDegrees(double p0) { return null; }
    public static Object of(double p0) { return null; }
    public app.layout.RotationSpec copy() { try { return (app.layout.RotationSpec) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public double getAngle() { return 0d; }
    public Object getDegrees() { return null; }
    public double getMagnitude() { return 0d; }
    public double getRadians() { return 0d; }
    public Object getValue() { return this.value; }
    public boolean matches(app.layout.RotationSpec p0) { return false; }
    public Object toDouble() { return null; }
}
