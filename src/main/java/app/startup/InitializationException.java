package app.startup;

/**
 * Thrown by ComponentRegistry when a component, or one it depends on, can't be built.
 */
public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
