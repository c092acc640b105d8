/*
 * Shared through one INSTANCE, but each invoke returns a new store, so every fragment's lazy field
 * holds its own.
 */
package app.files.actions;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;

/**
 * Zero-argument provider behind the lazy recentFileDao field: a new, initialised RecentFileStore.
 */
public final class RecentFilesFragmentInjector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final RecentFilesFragmentInjector INSTANCE = new RecentFilesFragmentInjector();

    public RecentFilesFragmentInjector() {
        super(0);
    }

    @Override
    public Object invoke() {
        RecentFileStore store = new RecentFileStore();
        // Runs before the store is returned, so callers of the lazy value never get one that is
        // not initialised.
        store.initialize();
        return store;
    }
}
