/*
 * Unchecked exception carrying only a message.
 */
package app.codec;

public final class ResourceException extends RuntimeException {

    public ResourceException(String message) {
        super(message);
    }
}
