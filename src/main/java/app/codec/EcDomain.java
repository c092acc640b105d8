package app.codec;

/** The domain an elliptic-curve key works on: the base point and its order, with the curve they lie on. */
public class EcDomain extends DomainParams {
    public final EcCurve curve;

    public EcDomain(EcCurveSpec spec) {
        super(spec.generator, spec.order);
        this.curve = spec.curve;
    }
}
