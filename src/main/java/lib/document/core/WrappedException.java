package lib.document.core;

/**
 * Carries a checked exception through code that may throw only unchecked ones; the original is the
 * cause.
 */
public class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
