package app.codec;

import java.math.BigInteger;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * An elliptic curve over a prime field, y^2 = x^3 + ax + b: Bouncy Castle's curve, whose encoded points
 * decodePoint turns into this engine's CurvePoint.
 */
public final class EcCurve {
    public final ECCurve curve;

    public EcCurve(ECCurve curve) {
        this.curve = curve;
    }

    /** A point in its SEC 1 encoding (02/03 compressed, 04 uncompressed); a point not on the curve is rejected. */
    public CurvePoint decodePoint(byte[] encoded) {
        return toCurvePoint(curve.decodePoint(encoded));
    }

    CurvePoint toCurvePoint(ECPoint point) {
        BigInteger p = curve.getField().getCharacteristic();
        BigInteger a = curve.getA().toBigInteger();
        ECPoint q = point.normalize();
        if (q.isInfinity()) {
            return new CurvePoint(p, a, null, null);
        }
        return new CurvePoint(p, a, q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger());
    }
}
