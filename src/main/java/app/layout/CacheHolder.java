package app.layout;

/**
 * Holds a shared cache and its lock.
 */
public class CacheHolder {
    /** Shared cache. */
    public static app.codec.LruCache<CacheEntry> cache = new app.codec.LruCache<>(0);
    /**
     * Lock object kept beside the shared static cache.
     */
    public static Object lock = new Object();
}
