package app.codec;

/** An elliptic-curve key on its domain. */
public abstract class EcKeyParams implements KeyParams {
    public final DomainParams domain;

    protected EcKeyParams(DomainParams domain) {
        this.domain = domain;
    }
}
