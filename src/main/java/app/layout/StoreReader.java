package app.layout;

/** Reads from a CacheFactory's store for the cache CacheFactory builds; it keeps the store. */
public class StoreReader {
    public SubCache store;

    public StoreReader(SubCache store) {
        this.store = store;
    }
}
