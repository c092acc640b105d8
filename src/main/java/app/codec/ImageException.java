package app.codec;

/**
 * An image that could not be decoded; it keeps only the message of the cause.
 */
public class ImageException extends RuntimeException {
    public ImageException(String message) {
        super(message);
    }
}
