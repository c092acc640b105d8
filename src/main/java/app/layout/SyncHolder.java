/*
 * Builds a monitor, font fallback resolver, font provider and cache state that all share one
 * object, then marks the cache inactive. The object's own monitor is held while the cache flag is
 * cleared.
 */
package app.layout;

public class SyncHolder {
    public MonitorLock monitor;
    public FontFallbackResolver reader;
    public FontProvider writer;
    public CacheState cache;

    public SyncHolder(Object obj) {
        this.monitor = new MonitorLock(obj);
        this.reader = new FontFallbackResolver(obj);
        this.writer = new FontProvider(obj);
        CacheState state = new CacheState(obj);
        this.cache = state;
        // The shared object's monitor is taken before the cache's lock; other code that takes both
        // should use the same order, or two threads could deadlock.
        synchronized (obj) {
            synchronized (state.lock) {
                state.active = false;
            }
        }
    }
}
