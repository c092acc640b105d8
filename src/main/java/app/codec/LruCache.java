package app.codec;

/** An int-keyed dictionary built with a capacity hint (see IntMap); entries stay until removed. */
public class LruCache<T> extends IntMap<T> {
    public LruCache(int capacity) { super(capacity); }

    public int capacity() { return hashCodes.length; }
}
