package app.codec;

public class MathUtil {
    public static boolean allDefault(double p0, java.lang.Object p1, double p2, java.lang.Object p3, java.lang.Object p4, double p5, double p6) { return false; }
    public static boolean approxEquals(double p0, double p1) { return false; }
    public static boolean approxEquals(double p0, double p1, double p2) { return false; }
    public static boolean areClose(float p0, float p1) { return false; }
    public static boolean areEqual(double p0, double p1) { return Math.abs(p0 - p1) < 1e-6; }
    public static int capacityFor(int p0) { return 0; }
    public static Object clamp(double p0, double p1, double p2) { return null; }
    public static int divideRounded(int p0, int p1) { return 0; }
    public static boolean equal(double p0, double p1) { return Math.abs(p0 - p1) < 1e-6; }
    public static boolean isAlternating(int p0) { return false; }
    public static boolean isBelowThreshold(java.lang.Object p0, java.lang.Object p1, double p2) { return false; }
    public static boolean isDegenerate(java.lang.Object p0) { return false; }
    public static boolean isInvalid(float p0) { return false; }
    public static boolean isMissing(double p0) { return false; }
    public static boolean isNaN(double p0) { return false; }
    public static boolean isNearZero(double p0) { return false; }
    public static boolean isNearZeroF(float p0) { return false; }
    public static boolean isNearlyZero(float p0) { return false; }
    public static boolean isNegligible(java.lang.Object p0) { return false; }
    public static boolean isNonZero(java.lang.Object p0) { return false; }
    public static boolean isNotFinite(double p0) { return false; }
    public static boolean isOdd(int p0) { return false; }
    public static boolean isSteep(double p0) { return false; }
    public static boolean isUndefined(double p0) { return false; }
    public static boolean isUnset(double p0) { return false; }
    public static boolean isZero(double p0) { return false; }
    public static boolean nearlyEqual(double p0, double p1) { return false; }
    public static boolean nearlyEqual(float p0, float p1, float p2) { return false; }
    public static boolean nearlyEquals(double p0, double p1) { return false; }
    public static app.codec.Rectangle normalize(app.codec.Rectangle p0) { return null; }
    public static Object normalizeAngle(double p0) { return null; }
    public static Object round(double p0) { return null; }
    public static int roundToInt(double p0) { return 0; }
    public static Object roundUp(long p0, int p1) { return null; }
    public static int roundingSign(int p0, int p1) { return 0; }
    public static boolean same(double p0, double p1) { return Math.abs(p0 - p1) < 1e-6; }
    public static boolean sameSize(java.lang.Object p0, java.lang.Object p1) { return java.util.Objects.equals(p0, p1); }
    public static Object toShape(app.codec.Rectangle p0) { return null; }
    public static boolean withinTolerance(double p0, double p1, double p2) { return false; }
    public boolean areEqual(int p0, double p1) { return Math.abs(p0 - p1) < 1e-6; }
    public boolean checkAll(double p0, java.lang.Object p1, double p2, java.lang.Object p3, java.lang.Object p4, double p5, double p6, double p7, double p8, double p9, double p10, java.lang.Object p11) { return false; }
    public boolean equalsDouble(double p0, double p1) { return Math.abs(p0 - p1) < 1e-6; }
    public boolean isFinite(double p0) { return false; }
    public boolean isPaddedLength(int p0) { return false; }
    public app.codec.Rectangle mirrorRect(app.codec.Rectangle p0) { return null; }
    public boolean nearlyEquals(float p0, double p1) { return false; }
}
