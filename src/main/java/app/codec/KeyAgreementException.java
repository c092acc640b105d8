package app.codec;

/** A key that does not fit the operation or the other party's key. */
public class KeyAgreementException extends RuntimeException {
    public KeyAgreementException(String message) {
        super(message);
    }
}
