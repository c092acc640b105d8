/*
 * Used through its single shared INSTANCE, yet each invoke builds a new store, so each fragment's
 * lazy field gets its own.
 */
package app.files.actions;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;

/**
 * Zero-argument provider behind the lazy bookmarkDao field: a new, initialised RecentFileStore.
 */
public final class BookmarkFragmentInjector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final BookmarkFragmentInjector INSTANCE = new BookmarkFragmentInjector();

    public BookmarkFragmentInjector() {
        super(0);
    }

    @Override
    public Object invoke() {
        RecentFileStore store = new RecentFileStore();
        // Runs before the store is returned, so the lazy field never exposes one that is not
        // initialised.
        store.initialize();
        return store;
    }
}
