package app.layout;

/** The capacity and mode a CacheFactory hands an ItemCache it builds. */
public final class CacheConfig {
    public int capacity;
    public int mode;

    public CacheConfig(int capacity, int mode) {
        this.capacity = capacity;
        this.mode = mode;
    }
}
