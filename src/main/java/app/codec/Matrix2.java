package app.codec;

/**
 * An affine 2-D matrix [m11 m12; m21 m22; dx dy] (points are rows: x' = x*m11 + y*m21 + dx). Operations that
 * take an order prepend the other matrix with 0 and append it with 1. Points travel packed (GeometryUtil.pack).
 */
public class Matrix2 {
    public float m11 = 1f, m12, m21, m22 = 1f, dx, dy;
    public float c, d;

    public Matrix2() {}

    public Matrix2(float m11, float m12, float m21, float m22, float dx, float dy) {
        set(m11, m12, m21, m22, dx, dy);
    }

    /** Takes the other matrix's values (StorageRoot sets a pattern's matrix so). */
    public Matrix2 set(Matrix2 o) {
        return set(o.m11, o.m12, o.m21, o.m22, o.dx, o.dy);
    }

    private Matrix2 set(float a, float b, float c, float d, float e, float f) {
        m11 = a; m12 = b; m21 = c; m22 = d; dx = e; dy = f;
        this.c = c; this.d = d;
        return this;
    }

    /** The matrix that maps the source rectangle onto the destination one. */
    public static Matrix2 rectToRect(Rectangle src, Rectangle dst) {
        float sx = src.width == 0 ? 1f : dst.width / src.width, sy = src.height == 0 ? 1f : dst.height / src.height;
        return new Matrix2(sx, 0f, 0f, sy, dst.x - src.x * sx, dst.y - src.y * sy);
    }

    public static Matrix2 fromRects(Rectangle src, Rectangle dst) { return rectToRect(src, dst); }

    public static boolean sameMatrix(Object a, Object b) { return java.util.Objects.equals(a, b); }

    public Matrix2 copy() { return new Matrix2(m11, m12, m21, m22, dx, dy); }
    public Matrix2 duplicate() { return copy(); }
    public float[] getElements() { return new float[] {m11, m12, m21, m22, dx, dy}; }
    public float determinant() { return m11 * m22 - m12 * m21; }
    public boolean isIdentity() { return m11 == 1f && m12 == 0f && m21 == 0f && m22 == 1f && dx == 0f && dy == 0f; }
    /**
     * True when the matrix only scales and translates, with no rotation or shear, so a shape stays axis-aligned
     * (MetafileRenderer rasterizes a fill whose transform is not simple, as it does a text block that is not axis-aligned).
     */
    public boolean isSimple() { return MathUtil.isZero(m12) && MathUtil.isZero(m21); }

    /** The inverse, or null when the matrix cannot be inverted. */
    public Matrix2 getInverse() {
        float det = determinant();
        if (det == 0f) return null;
        float a = m22 / det, b = -m12 / det, c = -m21 / det, d = m11 / det;
        return new Matrix2(a, b, c, d, -(dx * a + dy * c), -(dx * b + dy * d));
    }

    public Matrix2 inverted() { return getInverse(); }

    /** this = this x o (o applied after this). */
    public Matrix2 append(Matrix2 o) {
        return set(m11 * o.m11 + m12 * o.m21, m11 * o.m12 + m12 * o.m22,
                m21 * o.m11 + m22 * o.m21, m21 * o.m12 + m22 * o.m22,
                dx * o.m11 + dy * o.m21 + o.dx, dx * o.m12 + dy * o.m22 + o.dy);
    }

    private Matrix2 combine(Matrix2 o, int order) {
        if (order == 1) return append(o);
        Matrix2 r = o.copy().append(this);
        return set(r.m11, r.m12, r.m21, r.m22, r.dx, r.dy);
    }

    public Matrix2 multiply(Matrix2 o) { return combine(o, 0); }
    public Matrix2 multiply(Matrix2 o, int order) { return combine(o, order); }
    public Matrix2 multiplyBy(Matrix2 o) { return combine(o, 0); }
    public Matrix2 concat(Matrix2 o) { return combine(o, 0); }
    public Matrix2 concat(Matrix2 o, int order) { return combine(o, order); }
    public Matrix2 append(Matrix2 o, int order) { return combine(o, order); }

    public Matrix2 translate(float x, float y) { return combine(new Matrix2(1, 0, 0, 1, x, y), 0); }
    public Matrix2 translate(float x, float y, int order) { return combine(new Matrix2(1, 0, 0, 1, x, y), order); }
    public Matrix2 preTranslate(float x, float y) { return translate(x, y, 0); }
    public Matrix2 postTranslate(float x, float y, int order) { return translate(x, y, order); }
    public Matrix2 scale(float x, float y) { return combine(new Matrix2(x, 0, 0, y, 0, 0), 0); }
    public Matrix2 scale(float x, float y, int order) { return combine(new Matrix2(x, 0, 0, y, 0, 0), order); }
    public Matrix2 postScale(float x, float y, int order) { return scale(x, y, order); }
    public Matrix2 setScale(float x, float y) { return set(x, 0, 0, y, 0, 0); }
    public Matrix2 setTranslate(float x, float y) { return set(1, 0, 0, 1, x, y); }
    /** Moves by x, y (as translate): DataLabel.computeOffset moves to a location, then by the placement offset. */
    public Matrix2 setTranslation(float x, float y) { return translate(x, y); }

    private static Matrix2 rotation(float degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        return new Matrix2(cos, sin, -sin, cos, 0, 0);
    }

    public Matrix2 rotate(float degrees) { return combine(rotation(degrees), 0); }
    public Matrix2 rotate(float degrees, int order) { return combine(rotation(degrees), order); }

    /** Rotates about a packed centre point. */
    public Matrix2 rotateAt(float degrees, long center) {
        float x = GeometryUtil.unpackX(center), y = GeometryUtil.unpackY(center);
        translate(x, y);
        rotate(degrees);
        return translate(-x, -y);
    }

    public Matrix2 rotate(float degrees, long center) { return rotateAt(degrees, center); }

    /** Rotates about a packed centre point, appended (after the steps so far, as the order-1 steps SeriesRenderer puts between its two calls). */
    public Matrix2 rotateAround(float degrees, long center) {
        float x = GeometryUtil.unpackX(center), y = GeometryUtil.unpackY(center);
        translate(-x, -y, 1);
        rotate(degrees, 1);
        return translate(x, y, 1);
    }

    public long transformPoint(long p) {
        float x = GeometryUtil.unpackX(p), y = GeometryUtil.unpackY(p);
        return GeometryUtil.pack(x * m11 + y * m21 + dx, x * m12 + y * m22 + dy);
    }

    public long mapPoint(long p) { return transformPoint(p); }
    /** The vector mapped without the translation (an offset, a distance). */
    public long mapVector(long v) {
        float x = GeometryUtil.unpackX(v), y = GeometryUtil.unpackY(v);
        return GeometryUtil.pack(x * m11 + y * m21, x * m12 + y * m22);
    }
    public long transform(long p) { return transformPoint(p); }
    public long transformPacked(long p) { return transformPoint(p); }

    /** Maps count points in place. */
    public long[] transformPoints(long[] pts, int count) {
        for (int i = 0; i < count && i < pts.length; i++) pts[i] = transformPoint(pts[i]);
        return pts;
    }

    public long[] mapPoints(long[] pts, int count) { return transformPoints(pts, count); }

    public long[] mapCorners(Rectangle r) {
        long[] c = GeometryUtil.getCorners(r);
        return transformPoints(c, c.length);
    }

    public Rectangle transformRect(Rectangle r) { return GeometryUtil.boundsOf(mapCorners(r)); }
    public Rectangle mapRect(Rectangle r) { return transformRect(r); }
    public Rectangle mapBounds(Rectangle r) { return transformRect(r); }
    public Rectangle transform(Rectangle r) { return transformRect(r); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix2 && java.util.Arrays.equals(getElements(), ((Matrix2) o).getElements());
    }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(getElements()); }
}
