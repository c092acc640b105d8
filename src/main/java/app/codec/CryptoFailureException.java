package app.codec;

/** A cryptographic operation failed in a way callers are not made to handle. */
public class CryptoFailureException extends RuntimeException {
    public CryptoFailureException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
