/*
 * Holds an LruCache of Color2 values, constructed with argument 0.
 */
package app.codec;

public final class PoolHolder {
    public LruCache<Color2> pool;

    public PoolHolder(int parent, int id) {
        pool = new LruCache<>(0);
    }
}
