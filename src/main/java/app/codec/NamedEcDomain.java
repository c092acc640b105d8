package app.codec;

/** The domain of a named curve; it keeps the curve's name. */
public final class NamedEcDomain extends EcDomain {
    public final String name;

    public NamedEcDomain(NamedCurveSpec spec) {
        super(spec);
        this.name = spec.name;
    }
}
