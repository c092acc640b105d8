package app.layout;

/**
 * A document whose format is not the one it was read as (DocumentLoader2.read declares it).
 * Unchecked, as LoadState.read, which that read implements, declares nothing.
 */
public class FormatException extends RuntimeException {
}
