package app.layout;

/** Writes to a CacheFactory's store for the cache CacheFactory builds, strictly or not as the factory is set; it keeps both. */
public class StoreWriter {
    public SubCache store;
    public boolean strict;

    public StoreWriter(SubCache store, boolean strict) {
        this.store = store;
        this.strict = strict;
    }
}
