package app.codec;

/** A markup parsing or writing error. */
public class ParseException2 extends Exception {
    public ParseException2(String message) {
        super(message);
    }

    public ParseException2(String message, Throwable cause) {
        super(message, cause);
    }
}
