package app.codec;

/** Thrown when an algorithm or key size is not allowed in approved mode. */
public class ApprovedModeException extends RuntimeException {
    public ApprovedModeException(String message) {
        super(message);
    }
}
