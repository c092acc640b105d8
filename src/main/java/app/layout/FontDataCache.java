package app.layout;

/**
 * FontCacheManager's font data cache (its constructor makes the shared lock first, then
 * new FontDataCache(this.lock, this), and keeps it in its fontCache field); nothing reads it yet.
 * Its members come when the files that use them land.
 */
public final class FontDataCache {
    public Object lock;
    public FontCacheManager manager;

    public FontDataCache(Object lock, FontCacheManager manager) {
        this.lock = lock;
        this.manager = manager;
    }
}
