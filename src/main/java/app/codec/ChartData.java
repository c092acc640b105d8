package app.codec;

/**
 * The base of the cache keys (CacheKey): a marker every key implementation satisfies.
 */
public interface ChartData {
}
