package app.codec;

/** An AssertionError that carries a cause. */
public final class WrappedError extends AssertionError {
    /**
     * The exception that was wrapped, may be null.
     */
    public final Throwable cause;

    /**
     * No cause is kept, so getCause returns null.
     */
    public WrappedError(String s) {
        super(s);
        this.cause = null;
    }

    public WrappedError(String s, Throwable cause) {
        super(s);
        this.cause = cause;
    }

    /**
     * Returns the exception that was wrapped, may be null.
     */
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
