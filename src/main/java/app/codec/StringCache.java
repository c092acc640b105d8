package app.codec;

/** The shared cache instance the attribute tables name as their default kind. */
public final class StringCache {
    public static final StringCache INSTANCE = new StringCache();
}
