package app.codec;

/** A known-answer self test gave another answer. */
public class SelfTestException extends RuntimeException {
    public SelfTestException(String message) {
        super(message);
    }
}
