package app.codec;

/**
 * One record held by a RecordCache.
 */
public interface CachedRecord {
}
