package app.common.errors;

/** Thrown when a date or number text can't be read. */
public class DateParseException extends RuntimeException {
    public DateParseException(String message) {
        super(message);
    }
}
