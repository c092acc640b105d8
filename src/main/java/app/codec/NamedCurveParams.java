package app.codec;

import java.math.BigInteger;
import org.bouncycastle.asn1.x9.X9ECParameters;

/** The domain of a named curve: the curve, its base point, the order n of the base point, the cofactor h and the seed. */
public final class NamedCurveParams {
    public final EcCurve curve;
    public final BigInteger order;
    public final BigInteger cofactor;
    private final CurvePoint generator;
    private final byte[] seed;

    public NamedCurveParams(X9ECParameters parameters) {
        this.curve = new EcCurve(parameters.getCurve());
        this.order = parameters.getN();
        this.cofactor = parameters.getH();
        this.generator = curve.toCurvePoint(parameters.getG());
        this.seed = parameters.getSeed();
    }

    public CurvePoint getGenerator() {
        return generator;
    }

    public byte[] getSeed() {
        return seed == null ? null : seed.clone();
    }
}
