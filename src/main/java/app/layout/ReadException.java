package app.layout;

/**
 * A document stream that could not be read (DocumentLoader2.read declares it). Unchecked, as
 * LoadState.read, which that read implements, declares nothing.
 */
public class ReadException extends RuntimeException {
}
