package app.codec;

/** A markup parsing or writing error. */
public class ParseException2 extends Exception {
    /** Where the error was met, or null when unknown. */
    public Layout location;

    public ParseException2(String message) {
        super(message);
    }

    public ParseException2(String message, Layout location) {
        super(message);
        this.location = location;
    }

    public ParseException2(String message, Throwable cause) {
        super(message, cause);
    }
}
