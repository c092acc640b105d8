/*
 * Crypto exception carrying a reason message and its underlying cause.
 */
package app.codec;

public final class VerificationException extends CryptoException {
    public VerificationException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
