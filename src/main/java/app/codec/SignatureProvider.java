package app.codec;

/** Signature operators that a self test may be given. */
public final class SignatureProvider {
    private SignatureProvider() {
    }

    /** A signing or verifying operator. */
    public interface Operator {
    }
}
