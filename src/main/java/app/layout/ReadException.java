package app.layout;

/**
 * A document stream that could not be read (WordBinaryLoader.read declares it). Unchecked, as
 * LoadState.read, which that read implements, declares nothing.
 */
public class ReadException extends RuntimeException {
}
