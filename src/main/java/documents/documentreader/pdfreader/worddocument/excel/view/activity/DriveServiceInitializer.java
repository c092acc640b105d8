package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import l.s.a.a_2;
import l.s.b.h_2;

/**
 * Singleton factory; GoogleDriveActivity casts its result to RecentFileStore, so b() must return
 * one.
 */
public final class DriveServiceInitializer extends h_2 implements a_2 {
    public static final DriveServiceInitializer INSTANCE;

    static {
        INSTANCE = new DriveServiceInitializer();
    }

    public DriveServiceInitializer() {
        super(0);
    }

    @Override
    public Object b() {
        return i.a.b.a.a_2.I0();
    }
}
