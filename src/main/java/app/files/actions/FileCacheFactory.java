/*
 * Lazy initializer for the fragment's file cache: each call builds a new `RecentFileStore` and
 * initializes it before returning it, so callers never see an uninitialized store.
 */
package app.files.actions;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;

public final class FileCacheFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final FileCacheFactory INSTANCE = new FileCacheFactory();

    public FileCacheFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        RecentFileStore store = new RecentFileStore();
        store.initialize();
        return store;
    }
}
