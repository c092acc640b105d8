package app.codec;

import java.math.BigInteger;

/** Elliptic-curve domain: the base point and its order. */
public class DomainParams {
    public final CurvePoint generator;
    public final BigInteger order;

    public DomainParams(CurvePoint generator, BigInteger order) {
        this.generator = generator;
        this.order = order;
    }
}
