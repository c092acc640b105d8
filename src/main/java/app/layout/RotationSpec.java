package app.layout;

public class RotationSpec {
    public Object angle;
    public Object value;
    public Object x;
    public RotationSpec(double p0) {}
    public RotationSpec() {}
    public static Object fromDegrees(double p0) { return null; }
    public static Object of(double p0) { return null; }
    public Object copy() { return null; }
    public double getAngle() { return 0d; }
    public Object getDegrees() { return null; }
    public double getMagnitude() { return 0d; }
    public double getRadians() { return 0d; }
    public Object getValue() { return this.value; }
    public boolean matches(app.layout.RotationSpec p0) { return false; }
    public Object toDouble() { return null; }
}
