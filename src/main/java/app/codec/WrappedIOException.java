/*
 * IOException that keeps its own cause field, set by the constructor and returned from getCause.
 */
package app.codec;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public Throwable cause;

    public WrappedIOException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
