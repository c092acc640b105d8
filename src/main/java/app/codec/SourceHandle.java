package app.codec;

/**
 * A handle on a source that a wrapper keeps by reference.
 */
public interface SourceHandle {
}
