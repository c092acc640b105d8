package app.codec;

/**
 * Stand-in for the engine type MathUtil2 (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class MathUtil2 {
    public static Object ceil(double p0) { return null; }
    public static Object floor(double p0) { return null; }
    public static Object formatFixed(double p0, int p1, int p2) { return null; }
    public static double round(double p0) { return 0d; }
    public static Object roundHalfUp(double p0) { return null; }
    public static boolean sign(float p0) { return false; }
    public static float toDeviceUnits(float p0) { return 0f; }
    public static int unitStep(float p0) { return 0; }
}
