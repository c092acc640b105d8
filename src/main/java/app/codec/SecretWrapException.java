package app.codec;

/** Wrapping a secret with a key failed (the SVE key wrap); the cause tells why. */
public final class SecretWrapException extends CryptoFailureException {
    public SecretWrapException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
