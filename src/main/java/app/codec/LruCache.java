package app.codec;

/** An int-keyed dictionary built with a capacity hint (see IntMap), in the order its entries were added; entries stay until removed. */
public class LruCache<T> extends IntMap<T> {
    public LruCache(int capacity) { super(capacity); }

    public int capacity() { return hashCodes.length; }

    /** A new key goes last: entries keep the order they were added in. */
    @Override
    protected int insertionPoint(int key) { return count; }
}
