package app.layout;

/** The listener a CacheFactory hands an ItemCache it builds; no caller uses a member of it. */
public final class CacheListener {
}
