package app.codec;

import java.math.BigInteger;

/** An elliptic-curve domain as a key names it: the curve, the base point, its order, the cofactor and the seed. */
public class EcCurveSpec {
    public final EcCurve curve;
    public final CurvePoint generator;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;

    public EcCurveSpec(EcCurve curve, CurvePoint generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.generator = generator;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }
}
