package app.codec;

import java.math.BigInteger;

/** A curve domain that is one of the named curves; it keeps the curve's name. */
public final class NamedCurveSpec extends EcCurveSpec {
    public final String name;

    public NamedCurveSpec(String name, EcCurve curve, CurvePoint generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        super(curve, generator, order, cofactor, seed);
        this.name = name;
    }
}
