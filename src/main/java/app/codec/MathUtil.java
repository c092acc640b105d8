package app.codec;

/** Number helpers of the engine: tolerant comparison, rounding, "not set" tests (NaN stands for undefined; isUnset is any value not above 0). */
public class MathUtil {
    private static final double EPS = 1e-6;

    public static boolean isZero(double v) { return Math.abs(v) < EPS; }
    public static boolean isNearZero(double v) { return Math.abs(v) < EPS; }
    public static boolean isNearZeroF(float v) { return Math.abs(v) < 1e-5f; }
    public static boolean isNearlyZero(float v) { return Math.abs(v) < 1e-5f; }
    public static boolean isNegligible(double v) { return Math.abs(v) < 1e-4; }
    public static boolean isDegenerate(double v) { return Math.abs(v) < 1e-4; }
    public static boolean isNonZero(double v) { return !isZero(v); }
    public static boolean nearlyEqual(double a, double b) { return Math.abs(a - b) < EPS; }
    public static boolean nearlyEqual(float a, float b, float tolerance) { return Math.abs(a - b) <= tolerance; }
    public static boolean nearlyEquals(double a, double b) { return nearlyEqual(a, b); }
    public static boolean approxEquals(double a, double b) { return nearlyEqual(a, b); }
    public static boolean approxEquals(double a, double b, double tolerance) { return Math.abs(a - b) <= tolerance; }
    public static boolean withinTolerance(double a, double b, double tolerance) { return Math.abs(a - b) <= tolerance; }
    public static boolean areClose(float a, float b) { return Math.abs(a - b) < 1e-5f; }
    public static boolean areClose(double a, double b) { return nearlyEqual(a, b); }
    public static boolean areEqual(double a, double b) { return nearlyEqual(a, b); }
    public static boolean equal(double a, double b) { return nearlyEqual(a, b); }
    public static boolean equalsDouble(double a, double b) { return nearlyEqual(a, b); }
    public static boolean same(double a, double b) { return nearlyEqual(a, b); }
    public static boolean sameSize(long a, long b) { return GeometryUtil.pointEquals(a, b); }

    /** Both sides smaller than the threshold. */
    public static boolean isBelowThreshold(double w, double h, double threshold) { return Math.abs(w) < threshold && Math.abs(h) < threshold; }

    public static boolean isNaN(double v) { return Double.isNaN(v); }
    /** Approximately 0, as both callers use it: beside approxEquals(d, 1.0), GradientFill adds a stop at 0 unless the
     *  first is there, SvgStyleParser accepts a unitless 0, 1 or a value between them. */
    public static boolean isMissing(double v) { return isZero(v); }
    /** No positive value (0, a negative, -Double.MAX_VALUE or NaN), as the callers use it: TocField marks "no tab position"
     *  with -Double.MAX_VALUE, GradientFill replaces an unset (degenerate) side with 1, SvgDocumentBuilder warns that the
     *  width "is not specified or set to 0" after non-finite sizes are already handled. */
    public static boolean isUnset(double v) { return !(v > 0); }
    public static boolean isUndefined(double v) { return Double.isNaN(v); }
    public static boolean isInvalid(float v) { return Float.isNaN(v) || Float.isInfinite(v); }
    public static boolean isFinite(double v) { return !Double.isNaN(v) && !Double.isInfinite(v); }
    public static boolean isNotFinite(double v) { return !isFinite(v); }
    public static boolean isOdd(int v) { return (v & 1) != 0; }
    public static boolean isAlternating(int v) { return (v & 1) != 0; }

    /** A record text of odd length is followed by one pad byte. */
    public static boolean isPaddedLength(int length) { return (length & 1) != 0; }

    /** Steeper than 45 degrees either way. */
    public static boolean isSteep(double degrees) {
        double a = Math.abs(normalizeAngle(degrees) % 180.0);
        return a > 45.0 && a < 135.0;
    }

    public static double clamp(double v, double min, double max) { return Math.max(min, Math.min(max, v)); }
    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }

    /** Angle in [0, 360). */
    public static double normalizeAngle(double degrees) {
        double a = degrees % 360.0;
        return a < 0 ? a + 360.0 : a;
    }

    public static double normalizeDegrees(double degrees) { return normalizeAngle(degrees); }

    public static int round(double v) { return (int) Math.round(v); }
    public static int roundToInt(double v) { return (int) Math.round(v); }
    /** Points to EMU (12700 a point), rounded. */
    public static int toEmu(double points) { return (int) Math.round(GeometryUtil.toEmu(points)); }

    /** A colour channel: the value rounded into 0..255. */
    public static int toComponent(double v) { return (int) Math.max(0, Math.min(255, Math.round(v))); }

    /** a / b rounded to the nearest int. */
    public static int divideRounded(int a, int b) { return (int) Math.round(a / (double) b); }

    /** The sign of what divideRounded dropped: 1 if rounded down, -1 if up, 0 if exact. */
    public static int roundingSign(int a, int b) { return Integer.signum(a - divideRounded(a, b) * b) * Integer.signum(b); }

    /** The next multiple of step at or above v. */
    public static int roundUp(long v, int step) { return (int) ((v + step - 1) / step * step); }

    /** a / b rounded toward zero, 0 when b is 0. */
    public static int divide(int a, int b) { return b == 0 ? 0 : a / b; }

    /** What divide leaves over: 1501500 over 5000 leaves 1500 (0 when b is 0, as divide gives 0). */
    public static int remainder(int a, int b) { return b == 0 ? 0 : a % b; }

    /** A hash table size for n entries: a power of two, at least 8. */
    public static int capacityFor(int n) { return Integer.highestOneBit(Math.max(8, n) - 1) << 1; }

    /** The box of a WMF Pie: a box given with its corners swapped is flipped back, as Ellipse's box is (normalize); its centre stays. */
    public static Rectangle mirrorRect(Rectangle r) { return normalize(r); }

    /** The rectangle with a positive width and height. */
    public static Rectangle normalize(Rectangle r) {
        return Rectangle.fromCorners(Math.min(r.x, r.getRight()), Math.min(r.y, r.getBottom()), Math.max(r.x, r.getRight()), Math.max(r.y, r.getBottom()));
    }
    /** True when the five offsets and lengths are zero and both scales are one (GeometryTransform's defaults). */
    public static boolean allDefault(double x, double start, double y, double end, double trail, double scaleX, double scaleY) {
        return isZero(x) && isZero(start) && isZero(y) && isZero(end) && isZero(trail) && nearlyEqual(scaleX, 1) && nearlyEqual(scaleY, 1);
    }

    /** True when each value holds ShapeAttributes' default: origins, angles and extents zero, scales and skews one, margin 5.4e6. */
    public static boolean checkAll(double originX, double position, double originY, double pivot, double anchor, double scaleX,
            double scaleY, double extentX, double skewX, double skewY, double extentY, double margin) {
        return allDefault(originX, position, originY, pivot, anchor, scaleX, scaleY) && isZero(extentX) && nearlyEqual(skewX, 1)
                && nearlyEqual(skewY, 1) && isZero(extentY) && nearlyEqual(margin, 5.4e6);
    }

    /** A 16.16 fixed-point angle brought into [0, 360) degrees. */
    public static int normalizeFixedAngle(int fixed) {
        int full = 360 * 65536, a = fixed % full;
        return a < 0 ? a + full : a;
    }

    /**
     * The left offset of a table cell laid out in its owner (LabelUtil.layoutBlock; the owner is a layout
     * parent, outside the build, so it is taken as an Object).
     */
    // Stand-in: no file shows the measure.
    public static int computeLeftOffset(Object owner) {
        return 0;
    }

    /**
     * Whether a split paragraph's leading child may move to the paragraph of the first inserted node
     * (DrawingWriter2; the child is a document node, outside the build, so it is taken as an Object).
     */
    // Stand-in: no file shows which children are movable.
    public static boolean isMovable(Object node) {
        return false;
    }

    /** A number is given: not -Double.MAX_VALUE, which CssValue.getNumericValue reports for a value without one
     *  (DeclarationBlock: "-Double.MAX_VALUE if none is explicitly set"); TableBuilder tests a row's CSS height with it. */
    public static boolean isSpecified(double v) { return !approxEquals(v, -Double.MAX_VALUE); }
}
