package app.codec;

public class Matrix2 {
    public Object c;
    public Object d;
    public Object dx;
    public Object dy;
    public Object m11;
    public Object m12;
    public Object m21;
    public Object m22;
    public Matrix2(float p0, float p1, float p2, float p3, float p4, float p5) {}
    public Matrix2() {}
    public Matrix2(int p0, int p1, float p2, int p3, float p4, java.lang.Object p5) {}
    public static Object fromRects(app.codec.Rectangle p0, app.codec.Rectangle p1) { return null; }
    public static Object rectToRect(app.codec.Rectangle p0, app.codec.Rectangle p1) { return null; }
    public static boolean sameMatrix(java.lang.Object p0, java.lang.Object p1) { return java.util.Objects.equals(p0, p1); }
    public Object concat(app.codec.Matrix2 p0) { return null; }
    public Object concat(app.codec.Matrix2 p0, int p1) { return null; }
    public Object copy() { return null; }
    public Object determinant() { return null; }
    public Object duplicate() { return null; }
    public float[] getElements() { return null; }
    public Object getInverse() { return null; }
    public Object inverted() { return null; }
    public boolean isIdentity() { return false; }
    public app.codec.Rectangle mapBounds(app.codec.Rectangle p0) { return null; }
    public long[] mapCorners(app.codec.Rectangle p0) { return null; }
    public long mapPoint(long p0) { return 0; }
    public Object mapPoints(long[] p0, int p1) { return null; }
    public app.codec.Rectangle mapRect(app.codec.Rectangle p0) { return null; }
    public Object multiply(app.codec.Matrix2 p0) { return null; }
    public Object multiply(app.codec.Matrix2 p0, int p1) { return null; }
    public Object multiplyBy(app.codec.Matrix2 p0) { return null; }
    public Object postScale(float p0, float p1, int p2) { return null; }
    public Object postTranslate(float p0, float p1, int p2) { return null; }
    public Object preTranslate(float p0, float p1) { return null; }
    public Object rotate(float p0) { return null; }
    public Object rotate(float p0, long p1) { return null; }
    public long rotateAround(float p0, long p1) { return 0; }
    public Object rotateAt(float p0, long p1) { return null; }
    public Object scale(float p0, float p1) { return null; }
    public Object scale(float p0, float p1, int p2) { return null; }
    public Object setRotate(float p0, java.lang.Object p1) { return null; }
    public Object setScale(float p0, float p1) { return null; }
    public Object setTranslate(float p0, float p1) { return null; }
    public Object setTranslation(float p0, float p1) { return null; }
    public Object transform(long p0) { return null; }
    public Object transform(app.codec.Rectangle p0) { return null; }
    public long transformPacked(long p0) { return 0; }
    public Object transformPoint(java.lang.Object p0) { return null; }
    public Object transformPoints(long[] p0, int p1) { return null; }
    public app.codec.Rectangle transformRect(app.codec.Rectangle p0) { return null; }
    public Object translate(float p0, float p1) { return null; }
    public Object translate(float p0, float p1, int p2) { return null; }
}
