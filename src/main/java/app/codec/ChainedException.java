package app.codec;

/**
 * Superclass for exceptions which may retain a reference to a
 * nested exception or Throwable, in addition to the usual attributes
 * of class Exception.
 */
public class ChainedException extends Exception {
    /**
     * The cause is held here rather than passed to super, so getCause returns this field. It is
     * null when the one-argument constructor is used.
     */
    public Throwable cause;

    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

}
