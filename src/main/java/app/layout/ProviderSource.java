package app.layout;

/**
 * What a provider (ProviderBase) is made from. Its callers only pass it on, so it has no members
 * until the files that use them land.
 */
public interface ProviderSource {
}
