package app.codec;

public class GeometryUtil {
    public static int P2(double p0) { return 0; }
    public static Object addPoints(long p0, long p1) { return null; }
    public static app.codec.Flag bezier(long[] p0) { return null; }
    public static Object beziers(long[] p0) { return null; }
    public static Object boundsOf(long[] p0) { return null; }
    public static Object center(app.codec.Rectangle p0) { return null; }
    public static int centimetersToUnits(double p0) { return 0; }
    public static app.codec.Flag chord(app.codec.Rectangle p0, long p1, long p2) { return null; }
    public static app.codec.Rectangle computeBounds(java.lang.Object p0, Object p1) { return null; }
    public static int convertUnits(int p0, float p1) { return 0; }
    public static Object createVector(float p0, float p1) { return null; }
    public static Object curve(long[] p0, int p1, int p2, float p3) { return null; }
    public static float distance(long p0, long p1) { return 0f; }
    public static Object distanceBetween(long p0, long p1) { return null; }
    public static app.codec.Flag ellipse(app.codec.Rectangle p0) { return null; }
    public static Object estimateCurveLength(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { return null; }
    public static Object fixedPointOf(double p0) { return null; }
    public static Object fromPoints(double p0) { return null; }
    public static Object getCenter(app.codec.Rectangle p0) { return null; }
    public static long[] getCorners(app.codec.Rectangle p0) { return null; }
    public static Object getPixelSize(int p0) { return null; }
    public static Object getX(java.lang.Object p0) { return null; }
    public static Object getY(long p0) { return null; }
    public static boolean hasPreferredWinding(long[] p0) { return false; }
    public static int inchesToUnits(double p0) { return 0; }
    public static boolean isOrigin(java.lang.Object p0) { return false; }
    public static boolean isUnspecified(long p0) { return false; }
    public static Object makePoint(int p0, int p1) { return null; }
    public static int measure(double p0) { return 0; }
    public static int millimetersToUnits(double p0) { return 0; }
    public static boolean nearlyEqual(float p0, float p1) { return false; }
    public static double normalize(double p0) { return 0d; }
    public static byte[] normalizeImageData(byte[] p0) { return null; }
    public static app.codec.Rectangle offsetRect(app.codec.Rectangle p0, float p1) { return null; }
    public static Object pack(float p0, float p1) { return null; }
    public static long packCenter(app.codec.Rectangle p0) { return 0; }
    public static Object packFloats(float p0, float p1) { return null; }
    public static long packInts(int p0, int p1) { return 0; }
    public static Object packPair(java.lang.Object p0, java.lang.Object p1) { return null; }
    public static Object packPoint(float p0, float p1) { return null; }
    public static long packPosition(float p0, float p1) { return 0; }
    public static Object packSize(int p0, int p1) { return null; }
    public static Object packedY(long p0) { return null; }
    public static app.codec.Flag pie(app.codec.Rectangle p0, long p1, long p2) { return null; }
    public static Object pixelsToPoints(double p0) { return null; }
    public static Object point(float p0, float p1) { return null; }
    public static boolean pointEquals(long p0, long p1) { return false; }
    public static Object pointOnCubic(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, float p4) { return null; }
    public static Object pointY(long p0) { return null; }
    public static Object pointsEqual(java.lang.Object p0, long p1) { return null; }
    public static double pointsToCentimeters(double p0) { return 0d; }
    public static int pointsToPixels(double p0) { return 0; }
    public static int pointsToTwips(double p0) { return 0; }
    public static int pointsToUnits(double p0) { return 0; }
    public static app.codec.Flag polyPolygon(long[][] p0, boolean p1) { return null; }
    public static Object polygon(long[] p0, boolean p1) { return null; }
    public static app.codec.Flag polyline(long[] p0, boolean p1) { return null; }
    public static Object rotatedPath(app.codec.Rectangle p0, int p1) { return null; }
    public static int round(double p0) { return 0; }
    public static app.codec.Flag roundRect(app.codec.Rectangle p0, long p1) { return null; }
    public static int roundToInt(double p0) { return 0; }
    public static int roundUp(float p0) { return 0; }
    public static boolean sameTime(long p0, long p1) { return p0 == p1; }
    public static Object scale(float p0) { return null; }
    public static Object scaleFactor(double p0) { return null; }
    public static Object scaleFloat(float p0) { return null; }
    public static int scaleInt(int p0) { return 0; }
    public static float scaleValue(int p0) { return 0f; }
    public static Object snap(float p0) { return null; }
    public static Object snapToPixel(java.lang.Object p0) { return null; }
    public static java.lang.Iterable splitPaths(java.lang.String p0, boolean p1) { return null; }
    public static Object timeToFloat(long p0) { return null; }
    public static Object toBounds(app.codec.Rectangle p0) { return null; }
    public static double toDouble(float p0) { return 0d; }
    public static Object toDoubleBits(long p0) { return null; }
    public static Object toEmu(double p0) { return null; }
    public static Object toFloatPair(long p0) { return null; }
    public static Object toIndexArray(java.lang.Object p0) { return null; }
    public static Object toLength(int p0) { return null; }
    public static Object toPixels(float p0) { return null; }
    public static Object toPoint(app.codec.Rectangle p0) { return null; }
    public static Object toPoint(float p0, float p1) { return null; }
    public static Object toPoints(double p0) { return null; }
    public static Object toPoints(app.codec.Rectangle p0) { return null; }
    public static app.codec.Rectangle toRectangle(app.codec.Rect2 p0) { return null; }
    public static Object toTwips(double p0) { return null; }
    public static int toUnits(double p0) { return 0; }
    public static app.codec.Rectangle transformBounds(app.codec.Rectangle p0, app.codec.Matrix2 p1) { return null; }
    public static app.codec.Rectangle transformRect(app.codec.Rectangle p0, java.lang.Object p1) { return null; }
    public static Object unpackFlags(long p0) { return null; }
    public static Object unpackFloat(long p0) { return null; }
    public static float unpackSecond(long p0) { return 0f; }
    public static Object unpackY(long p0) { return null; }
    public static float upperToFloat(long p0) { return 0f; }
    public static Object wrap(double p0) { return null; }
    public app.codec.Rectangle bounds(Object p0, long[] p1) { return null; }
    public Object computeCanvasSize(long p0, float p1, float p2, float p3) { return null; }
    public float highFloat(long p0) { return 0f; }
    public boolean isZero(long p0) { return false; }
    public Object pointsToEmu(float p0) { return null; }
    public Object rotate(app.codec.Rectangle p0, float p1) { return null; }
    public Object roundToHalfPoints(double p0) { return null; }
    public int scaleDimension(float p0, double p1) { return 0; }
    public Object toDeviceUnits(float p0) { return null; }
    public Object toPixels(float p0, float p1) { return null; }
    public Object toRawValue(double p0) { return null; }
    public Object transform(Object p0, java.lang.Object p1) { return null; }
    public Object unpackPrimary(long p0) { return null; }
}
