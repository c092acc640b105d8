package app.layout;

/**
 * A document whose format is not the one it was read as (WordBinaryLoader.read declares it).
 * Unchecked, as LoadState.read, which that read implements, declares nothing.
 */
public class FormatException extends RuntimeException {
}
