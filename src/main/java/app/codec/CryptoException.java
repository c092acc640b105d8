package app.codec;

/** A cryptographic operation failed; callers must handle it. */
public class CryptoException extends Exception {
    public CryptoException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
