package app.codec;

/**
 * A cache of the records a reader has already read.
 */
public interface RecordCache {
}
