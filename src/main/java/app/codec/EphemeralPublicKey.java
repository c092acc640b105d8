package app.codec;

/** An elliptic-curve public key: a point on the domain's curve. */
public final class EphemeralPublicKey extends EcKeyParams {
    public final CurvePoint point;

    public EphemeralPublicKey(CurvePoint point, DomainParams domain) {
        super(domain);
        this.point = point.normalize();
    }
}
