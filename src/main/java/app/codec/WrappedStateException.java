package app.codec;

/**
 * Исключение недопустимого состояния, хранящее причину, производное от {@link IllegalStateException}.
 */
public final class WrappedStateException extends IllegalStateException {

    /**
     * Причина исключения.
     */
    public Throwable cause;

    /**
     * The cause is kept only in this field, and getCause returns the field. Reassigning it changes
     * what callers see.
     */
    public WrappedStateException(String messageState, Throwable exception) {
        super(messageState);
        cause = exception;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
