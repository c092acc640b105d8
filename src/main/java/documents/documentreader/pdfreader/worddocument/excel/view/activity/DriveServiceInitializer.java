package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton factory; GoogleDriveActivity casts its result to RecentFileStore, so invoke() must return
 * one.
 */
public final class DriveServiceInitializer extends Lambda implements Function0 {
    public static final DriveServiceInitializer INSTANCE;

    static {
        INSTANCE = new DriveServiceInitializer();
    }

    public DriveServiceInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return i.a.b.a.a_2.I0();
    }
}
