package app.codec;

/** An elliptic-curve public key as a certificate gives it: the point and the curve domain it lies on. */
public final class EcPublicKeySpec implements DsaFamilyKey {
    public final EcCurveSpec curveSpec;
    public final CurvePoint point;

    public EcPublicKeySpec(EcCurveSpec curveSpec, CurvePoint point) {
        this.curveSpec = curveSpec;
        this.point = point;
    }
}
