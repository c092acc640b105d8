package app.codec;

public class MathUtil2 {
    public static Object ceil(double p0) { return null; }
    public static Object floor(double p0) { return null; }
    public static Object formatFixed(double p0, int p1, int p2) { return null; }
    public static double round(double p0) { return 0d; }
    public static boolean sign(float p0) { return false; }
    public static int unitStep(float p0) { return 0; }
    public float toDeviceUnits(float p0) { return 0f; }
}
