package app.layout;

/**
 * The key a provider (ProviderBase.resolveProvider) looks a provider field up by. Its callers only
 * pass it on, so it has no members until the files that use them land.
 */
public interface ProviderKey {
}
