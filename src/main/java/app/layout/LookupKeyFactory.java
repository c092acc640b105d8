package app.layout;

/** The key factory a CacheFactory hands each StoreLookup it builds over its store; no caller uses a member of it. */
public final class LookupKeyFactory {
}
