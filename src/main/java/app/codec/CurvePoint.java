/*
 * Affine point arithmetic on the curve y^2 = x^3 + ax + b modulo p, where a null x marks the point
 * at infinity. add and twice work out the chord or tangent slope, and line turns that slope into
 * the resulting point. multiply builds k times the point from these two.
 */
package app.codec;

import java.math.BigInteger;

/**
 * A point on the short Weierstrass curve y^2 = x^3 + ax + b over the prime field p, in affine
 * coordinates; the point at infinity has no coordinates.
 */
public final class CurvePoint {
    public final BigInteger p;
    public final BigInteger a;
    private final BigInteger x;
    private final BigInteger y;

    public CurvePoint(BigInteger p, BigInteger a, BigInteger x, BigInteger y) {
        this.p = p;
        this.a = a;
        this.x = x;
        this.y = y;
    }

    /** A field element, read back as an integer. */
    public static final class FieldElement {
        private final BigInteger value;

        FieldElement(BigInteger value) {
            this.value = value;
        }

        public BigInteger toBigInteger() {
            return value;
        }
    }

    public boolean isInfinity() {
        return x == null;
    }

    /** Points are kept affine, so this is the point itself. */
    public CurvePoint normalize() {
        return this;
    }

    public FieldElement getAffineXCoord() {
        if (isInfinity()) throw new IllegalStateException("point at infinity");
        return new FieldElement(x);
    }

    public CurvePoint add(CurvePoint other) {
        if (isInfinity()) return other;
        if (other.isInfinity()) return this;
        if (x.equals(other.x)) {
            // Equal x means the points are either equal, and then doubled, or mirror images whose
            // sum is infinity; a zero y also gives infinity.
            return y.equals(other.y) && y.signum() != 0 ? twice() : infinity();
        }
        // Chord slope (y2 - y1) / (x2 - x1) mod p, with the division done by a modular inverse.
        BigInteger l = other.y.subtract(y).multiply(other.x.subtract(x).modInverse(p)).mod(p);
        return line(l, other.x);
    }

    public CurvePoint twice() {
        if (isInfinity() || y.signum() == 0) return infinity();
        // Tangent slope (3x^2 + a) / (2y) mod p.
        BigInteger l = x.pow(2).multiply(BigInteger.valueOf(3)).add(a)
                .multiply(y.shiftLeft(1).modInverse(p)).mod(p);
        return line(l, x);
    }

    public CurvePoint multiply(BigInteger k) {
        CurvePoint r = infinity();
        // Left-to-right double-and-add from infinity; for k = 5 (binary 101) r goes P, then 2P,
        // then 4P + P = 5P.
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            r = r.twice();
            if (k.testBit(i)) r = r.add(this);
        }
        return r;
    }

    private CurvePoint line(BigInteger l, BigInteger otherX) {
        // x3 = l^2 - x1 - x2, then y3 = l(x1 - x3) - y1.
        BigInteger x3 = l.pow(2).subtract(x).subtract(otherX).mod(p);
        BigInteger y3 = l.multiply(x.subtract(x3)).subtract(y).mod(p);
        return new CurvePoint(p, a, x3, y3);
    }

    private CurvePoint infinity() {
        return new CurvePoint(p, a, null, null);
    }
}
