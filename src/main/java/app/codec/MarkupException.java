package app.codec;

/** A markup parsing or writing error. */
public class MarkupException extends Exception {
    /** Where the error was met, or null when unknown. */
    public Layout location;

    public MarkupException(String message) {
        super(message);
    }

    public MarkupException(String message, Layout location) {
        super(message);
        this.location = location;
    }

    public MarkupException(String message, Throwable cause) {
        super(message, cause);
    }
}
