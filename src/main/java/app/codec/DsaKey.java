package app.codec;

/** A DSA key on its domain parameters. */
public abstract class DsaKey implements KeyParams {
    public final DsaParameters parameters;

    protected DsaKey(DsaParameters parameters) {
        this.parameters = parameters;
    }
}
