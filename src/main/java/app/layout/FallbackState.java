package app.layout;

/**
 * Set when a strict encode failed and the lenient one was used.
 */
public final class FallbackState {
    public boolean failed;
}
