package app.layout;

/** A document could not be read or written in the format asked for. */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
