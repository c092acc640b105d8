package app.layout;

/**
 * An entry of the shared cache in {@link CacheHolder}; the cache only stores and hands entries on.
 */
public interface CacheEntry {
}
