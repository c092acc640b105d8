package app.codec;

public final class CryptoException2 extends CryptoException {
    /**
     * Passes the reason and the cause unchanged to CryptoException.
     */
    public CryptoException2(String reason, Throwable cause) {
        super(reason, cause);
    }
}
