package app.layout;

/** A broken input met while detecting a document's format (a damaged ZIP package). */
public class DetectionException extends RuntimeException {
    public DetectionException(Throwable cause) {
        super(cause);
    }
}
