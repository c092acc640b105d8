/*
 * Builds a new RecentFileStore and initializes it on each invoke(); GoogleDriveActivity hands the
 * shared INSTANCE to a Lazy, so each activity gets one store, made on first use.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;

/**
 * Singleton factory; GoogleDriveActivity casts its result to RecentFileStore, so invoke() must
 * return one.
 */
public final class DriveServiceInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DriveServiceInitializer INSTANCE;

    static {
        INSTANCE = new DriveServiceInitializer();
    }

    public DriveServiceInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        RecentFileStore store = new RecentFileStore();
        store.initialize();
        return store;
    }
}
