package app.layout;

/**
 * An entry of the cache the VML shape writer keeps (LabelUtil.cachedEntries, an LruCache).
 */
public final class CachedEntry {
}
