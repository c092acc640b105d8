package app.layout;

/** Looks styles up in a CacheFactory's store by the keys its key factory makes; CacheFactory hands one to the style source and to each loader. It keeps both. */
public class StoreLookup {
    public LookupKeyFactory keyFactory;
    public SubCache store;

    public StoreLookup(LookupKeyFactory keyFactory, SubCache store) {
        this.keyFactory = keyFactory;
        this.store = store;
    }
}
