/*
 * Holds one LruCache of ItemEntry values, created with argument 0.
 */
package app.layout;

import app.codec.LruCache;

public final class ItemHolder {
    public LruCache<ItemEntry> items = new LruCache<>(0);
}
