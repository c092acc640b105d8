package app.codec;

/** Thrown once the random generators are in the error state: no further output is given. */
public class OperationError extends RuntimeException {
    public OperationError(String message) {
        super(message);
    }
}
