/*
 * Same factory as DriveServiceInitializer, used by GoogleTestDriveActivity: each invoke() creates
 * a RecentFileStore, initializes it and returns it, and the activity's Lazy calls it once.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;

public final class TestDriveServiceInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final TestDriveServiceInitializer INSTANCE = new TestDriveServiceInitializer();

    public TestDriveServiceInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        RecentFileStore store = new RecentFileStore();
        store.initialize();
        return store;
    }
}
